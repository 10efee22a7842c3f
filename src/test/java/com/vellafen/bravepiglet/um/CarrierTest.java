/*
 * Checks that the helper derives a carrier type from the SIM's IMSI prefix, both returning it from
 * getProvidersName and storing it in the static type field. A missing IMSI leaves the type set by
 * the case before.
 */
package com.vellafen.bravepiglet.um;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierTest {

	@Test
	public void imsiPrefixChoosesTheCarrierAndNoSimKeepsTheEarlierOne() throws Exception {
		// The helper is created while no IMSI is set, so the loop's first case starts from no
		// known carrier.
		ForgameDataCalculate helper = ForgameDataCalculate.dgetInstance(StartTest.start(null));
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// each IMSI moves the type away from the one before it
		Object[][] cases = { { "460030123456789", 2 }, { "460001234567890", 0 },
				{ "460011234567890", 1 }, { "460021234567890", 0 }, { "460031234567890", 2 },
				{ "310260123456789", 0 }, { "460011234567890", 1 }, { null, 1 } };
		for (Object[] c : cases) {
			shadowOf(phone).setSubscriberId((String) c[0]);
			// Both the returned value and the static field must match. For the final null case,
			// the expected 1 is the value left by the case before it.
			assertEquals("IMSI " + c[0], c[1], helper.getProvidersName(app));
			assertEquals("IMSI " + c[0], c[1], ForgameDataCalculate.type);
		}
	}
}
