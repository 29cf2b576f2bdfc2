/*
 * Stand-in for the YZ SMS billing service (com.yz.business.foreign.sms), not rebuilt here: how an
 * SMS charge answers.
 */
package com.yz.business.foreign.sms;

public interface SmsListener {
	void onSuccess(String detail);

	void onFail(int state, String detail);

	void onDebug(String detail);
}
