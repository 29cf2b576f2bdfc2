/*
 * Stand-in for the push service (com.sguu.push.alert), not rebuilt here: it only notes that it was
 * started.
 */
package com.sguu.push.alert;

import android.content.Context;

public class BackgroundPush {
	public static boolean started;

	public static void start(Context context) {
		started = true;
	}
}
