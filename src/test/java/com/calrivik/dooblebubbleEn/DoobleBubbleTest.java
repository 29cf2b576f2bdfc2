/*
 * Runs the game's activities under Robolectric and checks what a launch, a pause and the static
 * calls leave behind. This covers reports sent by CSendToYZ to a loopback YzCollectServer,
 * counters kept by CgOp, The9, Spread and BackgroundPush, and dialogs, toasts and started intents.
 * Before each test the system property yz.url is pointed at a fresh server, which CSendToYZ reads
 * on every send, and the server is stopped after. Reports come from background threads, so tests
 * wait on YzCollectServer.reports rather than on idle().
 */
package com.calrivik.dooblebubbleEn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.sguu.push.alert.BackgroundPush;
import com.sguu.uuspread.Spread;
import com.the9.platform.The9;
import com.yz.business.cg.CgOp;
import com.yz.collect.YzCollectServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoobleBubbleTest {
	/**
	 * The device id that each report's imei field is checked against; setUp gives it to the shadow
	 * TelephonyManager.
	 */
	static final String IMEI = "866123456789012";
	private YzCollectServer yz;

	/** A YZ collection stand-in that the game reports to, and a device id for the game to report. */
	static YzCollectServer pointAtStandIns() throws IOException {
		// Port 0 lets the system pick a free port; url() then reads the port actually bound, so
		// the property gets a working address.
		YzCollectServer yz = new YzCollectServer(0);
		// This is set before any activity starts, and CSendToYZ looks the property up on each
		// send, so every report of the test goes to this server.
		System.setProperty("yz.url", yz.url());
		setDeviceId(IMEI);
		return yz;
	}

	private static void setDeviceId(String imei) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	@Before
	public void setUp() throws Exception {
		yz = pointAtStandIns();
	}

	@After
	public void stopYz() {
		yz.stop();
	}

	/**
	 * Runs what is queued on the main looper, so work posted there by the calls before it has run
	 * before the assertions; it does not wait for report threads.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> events(List<Map<String, String>> reports) {
		List<String> events = new ArrayList<String>();
		for (Map<String, String> report : reports) {
			events.add(report.get("event"));
		}
		return events;
	}

	@Test
	public void firstLaunchOnlySendsInstallNotices() throws Exception {
		// Counters in the CgOp singleton can carry over from earlier launches, so each check
		// compares against the value read before this launch.
		CgOp cgOp = CgOp.getInstance();
		int installs = cgOp.installNotices;
		DoobleBubble game = Robolectric.setupActivity(DoobleBubble.class);
		idle();

		assertNotNull(game.findViewById(R.id.textField));
		assertNotNull(game.findViewById(R.id.dooblebubble_gl_surfaceview));
		assertTrue(DoobleBubble.screenWidth > 0 && DoobleBubble.screenHeight > 0);
		assertTrue(new File(game.getFilesDir(), "Crinson").length() > 0);
		assertEquals(installs + 1, cgOp.installNotices);
		assertTrue(Spread.inited && BackgroundPush.started);
		// Start and install are sent from separate threads and may arrive in either order, hence
		// containsAll instead of index checks.
		List<Map<String, String>> reports = yz.reports(2, 5000);
		assertTrue(events(reports).containsAll(List.of("start", "install")));
		for (Map<String, String> report : reports) {
			assertEquals(IMEI, report.get("imei"));
			assertEquals("DB1000", report.get("game"));
			assertEquals("PT_HQ", report.get("channel"));
		}

		// A second launch must add neither an install notice nor an install report.
		Robolectric.setupActivity(DoobleBubble.class);
		assertEquals(installs + 1, cgOp.installNotices);
		// Asking for 4 reports with a 1 second limit makes the call wait out the full second, so a
		// late extra report would still be caught; only one new report, a start, is expected, at
		// index 2.
		List<String> events = events(yz.reports(4, 1000));
		assertEquals(3, events.size());
		assertEquals("start", events.get(2));
	}

	@Test
	public void withoutDeviceIdReportsAnEmptyOne() throws Exception {
		// sendInit turns a null id into an empty string before it is encoded, which is what this
		// test expects in the imei field.
		setDeviceId(null);
		Robolectric.setupActivity(DoobleBubble.class);
		assertEquals("", yz.reports(1, 5000).get(0).get("imei"));
	}

	@Test
	public void brazilStartsAsItsOwnActivity() throws Exception {
		DoobleBubbleBrazil game = Robolectric.setupActivity(DoobleBubbleBrazil.class);
		assertNotNull(game.findViewById(R.id.dooblebubble_gl_surfaceview));
		assertTrue(events(yz.reports(2, 5000)).containsAll(List.of("start", "install")));
	}

	@Test
	public void playTimeIsReportedOncePerPeriod() throws Exception {
		ActivityController<DoobleBubble> controller = Robolectric.buildActivity(DoobleBubble.class).setup();
		// Waiting for start and install first makes the playtime report the third one in the list.
		yz.reports(2, 5000);
		// The shadow clock moves elapsedRealtime by 42000 ms; sendPlayTimeClose divides by 1000,
		// so the seconds field is expected to be 42.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(42));
		controller.pause();
		List<Map<String, String>> reports = yz.reports(3, 5000);
		assertEquals("playtime", reports.get(2).get("event"));
		assertEquals("42", reports.get(2).get("seconds"));
		assertEquals(IMEI, reports.get(2).get("imei"));

		// sendPlayTimeClose resets playStart to -1, so closing again on stop or destroy must not
		// add a fourth report; the 1 second wait checks that.
		controller.stop().destroy();
		assertEquals(3, yz.reports(4, 1000).size());
	}

	@Test
	public void exitAsksFirstAndOkEndsTheGame() {
		DoobleBubble game = Robolectric.setupActivity(DoobleBubble.class);
		DoobleBubble.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.exit_title), shadowOf(dialog).getTitle());
		assertEquals(game.getString(R.string.exit_text), shadowOf(dialog).getMessage());
		// Because the dialog can't be cancelled, its two buttons are the only way out.
		assertFalse(shadowOf(dialog).isCancelable());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Killing the process is only recorded by the shadow, so the same test can go on and press
		// OK afterwards.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// A new call shows a new dialog, which is fetched again as the latest.
		DoobleBubble.exitGame();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreGameOpensTheBrowser() {
		DoobleBubble game = Robolectric.setupActivity(DoobleBubble.class);
		ShadowPackageManager packages = shadowOf(game.getPackageManager());
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		ComponentName stock = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
		// The stock browser is registered with a VIEW filter for http so that the first call can
		// resolve to it; the game's intent is expected to name it explicitly.
		packages.addActivityIfNotPresent(stock);
		packages.addIntentFilterForActivity(stock, web);
		DoobleBubble.moreGame();
		idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.moregames.example", intent.getDataString());
		assertEquals(stock, intent.getComponent());

		// Without the stock browser, another browser opens the page and the game goes on.
		packages.removeActivity(stock);
		ComponentName other = new ComponentName("org.example.web", "org.example.web.Browser");
		packages.addActivityIfNotPresent(other);
		packages.addIntentFilterForActivity(other, web);
		// With activity checking on, starting an intent that no activity resolves throws, so the
		// game must fall back to an intent that the other browser can handle.
		shadowOf(game.getApplication()).checkActivities(true);
		DoobleBubble.moreGame();
		idle();
		intent = shadowOf(game).getNextStartedActivity();
		assertEquals("http://www.moregames.example", intent.getDataString());
		assertEquals(other, intent.resolveActivity(game.getPackageManager()));
	}

	@Test
	public void achievementsScoresAndPageReachThePlatform() {
		int pages = The9.pagesOpened;
		Robolectric.setupActivity(DoobleBubble.class);
		DoobleBubble.GetAchieve(3);
		// The9.submitScore stores the score, a space and then the text, so the expected entry
		// starts with 120 followed by the text the game passes.
		DoobleBubble.GetScroe(120);
		DoobleBubble.GetThe9();
		idle();

		assertTrue(The9.unlocked.contains("1073558332"));
		assertEquals("正在上传分数，您可以继续游戏！", ShadowToast.getTextOfLatestToast());
		assertTrue(The9.scores.get("916953692").contains("120 120分"));
		assertEquals(pages + 1, The9.pagesOpened);
	}
}
