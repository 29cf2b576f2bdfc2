/*
 * Stand-in for the Java side of the Cocos2d-x engine (org.cocos2dx.lib), which is not rebuilt here:
 * a plain Activity with the members the game's activity calls. No GL, no sound.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public static int screenWidth;
	public static int screenHeight;
	private static String packageName;

	protected void setPackageName(String packageName) {
		Cocos2dxActivity.packageName = packageName;
	}

	public static void pauseBackgroundMusic() {
	}

	public static void resumeBackgroundMusic() {
	}
}
