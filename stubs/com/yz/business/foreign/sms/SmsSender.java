/*
 * Stand-in for the YZ SMS billing service (com.yz.business.foreign.sms), not rebuilt here. It sends
 * no SMS: its charges answer as the YZ billing stand-in's do (unpaid, on the calling thread, unless
 * a test's own call has set the next answer), kept apart from them in their own CgOp.
 */
package com.yz.business.foreign.sms;

import android.content.Context;

import com.yz.business.cg.CgListener;
import com.yz.business.cg.CgOp;

public class SmsSender {
	public static final CgOp billing = new CgOp();

	public void sendSms(Context context, final SmsListener listener, int money) {
		billing.cg(context, new CgListener() {
			public void onSuccess(String detail) {
				listener.onSuccess(detail);
			}

			public void onFail(int state, String detail) {
				listener.onFail(state, detail);
			}

			public void onDebug(String detail) {
				listener.onDebug(detail);
			}
		}, money);
	}
}
