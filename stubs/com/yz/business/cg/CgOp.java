/*
 * Stand-in for the YZ billing service (com.yz.business.cg), not rebuilt here. It charges nobody: a
 * charge answers unpaid, on the calling thread, unless a test's own call has set the next answer.
 * It keeps the amounts asked for and the notices it gets, so a run or a test can see them.
 */
package com.yz.business.cg;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CgOp {
	/** The state of the unpaid answer: neither 40001 (flight mode) nor 40002 (no network). */
	public static final int UNPAID = -1;
	public static final String UNPAID_DETAIL = "unpaid (billing stand-in)";

	private static final CgOp instance = new CgOp();

	public final List<Integer> charges = new ArrayList<Integer>();
	public int installNotices;
	public int refuseNotices;

	private boolean nextPaid;
	private int nextState = UNPAID;
	private String nextDetail = UNPAID_DETAIL;

	public static CgOp getInstance() {
		return instance;
	}

	public void cg(Context context, CgListener listener, int money) {
		charges.add(money);
		boolean paid = nextPaid;
		int state = nextState;
		String detail = nextDetail;
		failNext(UNPAID, UNPAID_DETAIL);
		if (paid) {
			listener.onSuccess(detail);
		} else {
			listener.onFail(state, detail);
		}
	}

	/** For a test's own call only: the next charge answers paid. */
	public void payNext(String detail) {
		nextPaid = true;
		nextDetail = detail;
	}

	/** For a test's own call only: the next charge fails with this state and detail. */
	public void failNext(int state, String detail) {
		nextPaid = false;
		nextState = state;
		nextDetail = detail;
	}

	public void installNotify(Context context) {
		installNotices++;
	}

	public void refuseCgNotify(Context context) {
		refuseNotices++;
	}
}
