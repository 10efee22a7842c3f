package com.vellafen.bravepiglet.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.vellafen.bravepiglet.GameActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts GameActivity as the launcher does, on a phone whose SIM has this IMSI. */
	static GameActivity start(String imsi) throws Exception {
		// the helper is a singleton that outlives a test in the sandbox: each start makes it anew
		Field instance = ForgameDataCalculate.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId(imsi);
		return controller.setup().get();
	}

	@Test
	public void startCreatesTheHelperWithTheActivityAndItsSimsCarrier() throws Exception {
		GameActivity activity = start("460030123456789");

		ForgameDataCalculate helper = ForgameDataCalculate.dgetInstance(activity);
		assertSame(activity, helper.mContext);
		assertSame(activity, helper.callback);
		assertEquals(2, ForgameDataCalculate.type);
	}
}
