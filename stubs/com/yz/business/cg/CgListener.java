/*
 * Stand-in for the YZ billing service (com.yz.business.cg), not rebuilt here: how a charge answers.
 */
package com.yz.business.cg;

public interface CgListener {
	void onSuccess(String detail);

	void onFail(int state, String detail);

	void onDebug(String detail);
}
