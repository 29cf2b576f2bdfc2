/*
 * Stand-in for the promotion service (com.sguu.uuspread), not rebuilt here: it only notes that it
 * was set up.
 */
package com.sguu.uuspread;

import android.content.Context;

public class Spread {
	public static boolean inited;

	public static void init(Context context) {
		inited = true;
	}
}
