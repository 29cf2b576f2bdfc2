/*
 * Drives the purchase dialog of DoobleBubble and DoobleBubbleBrazil against the billing classes:
 * CgOp.getInstance() for the first and SmsSender.billing for the second. A charge answers on the
 * calling thread and is unpaid unless payNext or failNext set the answer. cg resets to unpaid
 * after reading it, so each set answer holds for one charge only. Tests follow the dialog chain by
 * pressing buttons on the latest AlertDialog and checking the dialog, toast or counters that
 * result.
 */
package com.calrivik.dooblebubbleEn;

import static com.calrivik.dooblebubbleEn.DoobleBubbleTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.yz.business.cg.CgOp;
import com.yz.business.foreign.sms.SmsSender;
import com.yz.collect.YzCollectServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private YzCollectServer yz;

	@Before
	public void setUp() throws Exception {
		yz = DoobleBubbleTest.pointAtStandIns();
	}

	@After
	public void stopYz() {
		yz.stop();
	}

	/**
	 * Presses a button on the newest dialog, runs queued main-looper work, and returns the newest
	 * dialog again, which is a new one if the answer showed one.
	 */
	private static AlertDialog click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static AlertDialog askToPay() {
		DoobleBubble.setPayContent();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Checks that the first ProgressDialog in the shown list has been closed by the charge's
	 * answer; failing when none was ever shown catches a path that skips it.
	 */
	private static void assertProgressClosed() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				assertFalse(dialog.isShowing());
				return;
			}
		}
		fail("no progress dialog was shown");
	}

	@Test
	public void activationRetriesWhenUnpaidAndThanksWhenPaid() {
		CgOp cgOp = CgOp.getInstance();
		int charges = cgOp.charges.size();
		Robolectric.setupActivity(DoobleBubble.class);
		assertEquals("支持正版游戏", shadowOf(askToPay()).getTitle());

		// With no answer set, the charge fails with UNPAID_DETAIL, which the retry message carries
		// before its fixed suffix.
		AlertDialog again = click(DialogInterface.BUTTON_POSITIVE);
		assertProgressClosed();
		assertEquals("购买失败", shadowOf(again).getTitle());
		assertEquals(CgOp.UNPAID_DETAIL + "!是否再试一次?", shadowOf(again).getMessage());

		// Only the next charge answers paid, and the retry button is what triggers it.
		cgOp.payNext("paid");
		click(DialogInterface.BUTTON_POSITIVE);
		assertProgressClosed();
		assertEquals("游戏激活成功!感谢你支持正版游戏!", ShadowToast.getTextOfLatestToast());
		// Two charges were asked for, one per press, each for 8; the baseline index skips charges
		// left by other tests.
		assertEquals(List.of(8, 8), cgOp.charges.subList(charges, charges + 2));
	}

	@Test
	public void brazilActivationRetriesWhenUnpaidAndThanksWhenPaid() {
		// The test expects the Brazil activity's charges in SmsSender.billing, a CgOp separate
		// from the singleton, so its amounts are counted there.
		int charges = SmsSender.billing.charges.size();
		Robolectric.setupActivity(DoobleBubbleBrazil.class);
		assertEquals("Suporta jogos originais", shadowOf(askToPay()).getTitle());

		AlertDialog again = click(DialogInterface.BUTTON_POSITIVE);
		assertProgressClosed();
		assertEquals(CgOp.UNPAID_DETAIL + "!Você quer tentar de novo?", shadowOf(again).getMessage());

		SmsSender.billing.payNext("paid");
		click(DialogInterface.BUTTON_POSITIVE);
		assertProgressClosed();
		assertEquals("Preste sucesso!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(1, 1), SmsSender.billing.charges.subList(charges, charges + 2));
	}

	@Test
	public void failureTextsFollowTheState() {
		Robolectric.setupActivity(DoobleBubble.class);
		askToPay();
		// For states 40001 and 40002 the expected text depends on the state alone; for other
		// states a non-null detail is shown with a suffix, and a null one gives a fixed text.
		String[][] cases = {
				{"40001", null, "手机当前使用飞行模式,请开启电话功能再试一次! 你要再试一次吗?"},
				{"40002", null, "找不到可用网络,请开启网络再试一次! 你要再试一次吗?"},
				{"1", "余额不足", "余额不足!是否再试一次?"},
				{"1", null, "激活失败,未知错误!您要再试一次吗?"}};
		for (String[] failure : cases) {
			// Each retry press charges once and consumes this answer, and the dialog it shows is
			// the one the next case presses.
			CgOp.getInstance().failNext(Integer.parseInt(failure[0]), failure[1]);
			assertEquals(failure[2], shadowOf(click(DialogInterface.BUTTON_POSITIVE)).getMessage());
		}

		Robolectric.setupActivity(DoobleBubbleBrazil.class);
		askToPay();
		SmsSender.billing.failNext(1, null);
		// The expected text ends with a space and must match exactly.
		assertEquals("falha de cobrança,um erro desconhecido!Você quer tentar de novo? ",
				shadowOf(click(DialogInterface.BUTTON_POSITIVE)).getMessage());
	}

	@Test
	public void cancelSendsTheRefusalNotice() {
		CgOp cgOp = CgOp.getInstance();
		int refusals = cgOp.refuseNotices;
		Robolectric.setupActivity(DoobleBubble.class);
		askToPay();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(refusals + 1, cgOp.refuseNotices);

		Robolectric.setupActivity(DoobleBubbleBrazil.class);
		askToPay();
		click(DialogInterface.BUTTON_NEGATIVE);
		// The Brazil activity's refusal is also counted on the CgOp singleton, not on
		// SmsSender.billing, hence plus 2.
		assertEquals(refusals + 2, cgOp.refuseNotices);
	}
}
