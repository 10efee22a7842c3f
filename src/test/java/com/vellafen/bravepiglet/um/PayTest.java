/*
 * Buys product 2 through each carrier's SDK, picked by the IMSI passed to StartTest.start, and
 * checks what GameActivity logs and the toast shown. Each SDK call fails unless answer was called
 * just before it, so one test can cover success, the default failure and a third outcome in turn.
 */
package com.vellafen.bravepiglet.um;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** Buys product 2 (no 7, price 4) and returns what GameActivity got, then the last toast. */
	private static String pay(ForgameDataCalculate helper) {
		helper.pay("role", "7", "sm", "4", "", "2");
		// Runs anything pending on the main looper before the log and toast are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GameActivity");
		return logs.get(logs.size() - 1).msg + " " + ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void mobileMmPaysWithTheChargeCode() throws Exception {
		ForgameDataCalculate helper = ForgameDataCalculate.dgetInstance(StartTest.start("460021234567890"));

		GameInterface.answer(1);
		assertEquals("over:1,74 支付成功", pay(helper));
		// The charge code is the product number padded to three digits: 2 becomes 002.
		assertEquals("002", GameInterface.billingIndex);
		assertEquals("over:0,74 支付失败", pay(helper));
		// A result of 3 also ends in failure, since only 1 counts as success here.
		GameInterface.answer(3);
		assertEquals("over:0,74 支付失败", pay(helper));
	}

	@Test
	public void unicomWoStorePaysWithTheChargeCodeAndAnOrderId() throws Exception {
		ForgameDataCalculate helper = ForgameDataCalculate.dgetInstance(StartTest.start("460011234567890"));

		Utils.answer(1);
		// Null means no toast has been shown yet in this test.
		assertEquals("over:1,74 null", pay(helper));
		assertEquals("002", Utils.paycode);
		// The order id passed to the WO store must be 24 characters long.
		assertEquals(24, Utils.orderId.length());
		assertEquals("over:0,74 支付失败:no WO store here", pay(helper));
		Utils.answer(3);
		assertEquals("over:0,74 支付取消", pay(helper));
	}

	@Test
	public void telecomEgamePaysWithTheToolsAliasAndDescription() throws Exception {
		ForgameDataCalculate helper = ForgameDataCalculate.dgetInstance(StartTest.start("460031234567890"));

		EgamePay.answer(EgamePay.SUCCESS);
		assertEquals("over:1,74 支付成功", pay(helper));
		// The alias is TOOL followed by the product number, and the description is pay's first
		// argument.
		assertEquals("TOOL2", EgamePay.params.get("toolsAlias"));
		assertEquals("role", EgamePay.params.get("toolsDesc"));
		assertEquals("over:0,74 支付失败:-1", pay(helper));
		EgamePay.answer(EgamePay.CANCEL);
		assertEquals("over:0,74 支付取消", pay(helper));
	}
}
