package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for China Mobile's MM billing SDK, which can't be had here. No billing takes place:
 * doBilling keeps what it was asked and answers 2 (failed), unless a test's own call to
 * answer sets another result for the next billing.
 */
public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static final int FAILED = 2;
	public static String billingIndex;
	private static int nextResult = FAILED;

	public static void answer(int resultCode) {
		nextResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		GameInterface.billingIndex = billingIndex;
		int result = nextResult;
		nextResult = FAILED;
		callback.onResult(result, billingIndex, null);
	}
}
