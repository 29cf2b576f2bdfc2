/*
 * Stand-in for The9, the game platform that keeps the game's achievements and leaderboards, which
 * can't be had here. It keeps what it receives (unlocked ids, scores by leaderboard, pages opened)
 * and shows nothing.
 */
package com.the9.platform;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class The9 {
	public static final List<String> unlocked = new ArrayList<String>();
	/** Each leaderboard's scores, each as "score text", in the order received. */
	public static final Map<String, List<String>> scores = new HashMap<String, List<String>>();
	public static int pagesOpened;

	public static void unlockAchievement(String achievementId) {
		unlocked.add(achievementId);
	}

	public static void submitScore(String leaderboardId, int score, String text) {
		if (!scores.containsKey(leaderboardId)) {
			scores.put(leaderboardId, new ArrayList<String>());
		}
		scores.get(leaderboardId).add(score + " " + text);
	}

	public static void openPage(Context context) {
		pagesOpened++;
	}
}
