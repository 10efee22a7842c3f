package cn.egame.terminal.paysdk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for China Telecom's egame pay SDK, which can't be had here. No payment takes place:
 * pay keeps the parameters it was given and answers payFailed with error -1, unless a test's own
 * call to answer sets SUCCESS or CANCEL for the next payment.
 */
public class EgamePay {
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;
	public static final int CANCEL = 1;
	public static Map<String, String> params;
	private static int nextResult = FAILED;

	public static void answer(int result) {
		nextResult = result;
	}

	public static void pay(Context context, Map<String, String> payParams,
			EgamePayListener listener) {
		params = payParams;
		int result = nextResult;
		nextResult = FAILED;
		if (result == SUCCESS)
			listener.paySuccess(payParams);
		else if (result == CANCEL)
			listener.payCancel(payParams);
		else
			listener.payFailed(payParams, result);
	}
}
