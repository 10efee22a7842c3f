package com.unicom.dcLoader;

import android.content.Context;

/**
 * Stand-in for China Unicom's WO store SDK, which can't be had here. No payment takes place:
 * pay keeps what it was asked and answers 2 (failed), unless a test's own call to answer sets
 * another result for the next payment.
 */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String paycode, int resultCode, int flag, String desc);
	}

	public static final int FAILED = 2;
	public static String paycode;
	public static String orderId;
	private static int nextResult = FAILED;
	private static final Utils instance = new Utils();

	public static Utils getInstances() {
		return instance;
	}

	public static void answer(int resultCode) {
		nextResult = resultCode;
	}

	public void pay(Context context, String paycode, String orderId,
			UnipayPayResultListener listener) {
		Utils.paycode = paycode;
		Utils.orderId = orderId;
		int result = nextResult;
		nextResult = FAILED;
		listener.PayResult(paycode, result, 0, result == FAILED ? "no WO store here" : "");
	}
}
