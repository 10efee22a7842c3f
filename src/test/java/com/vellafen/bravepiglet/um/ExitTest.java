/*
 * Checks that gameExit finishes the activity and asks the JVM to exit with status 0. A temporary
 * security manager records the status instead of letting the process end.
 */
package com.vellafen.bravepiglet.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellafen.bravepiglet.GameActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void gameExitFinishesTheActivityAndEndsTheProcess() throws Exception {
		GameActivity activity = StartTest.start("460001234567890");
		final int[] exitStatus = { -1 };
		SecurityManager previous = System.getSecurityManager();
		// keeps the JVM alive: the exit is refused, and gameExit's own catch takes that
		System.setSecurityManager(new SecurityManager() {
			// The empty check allows every other permission, so installing this manager blocks
			// nothing but the exit.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit refused by the test");
			}
		});
		try {
			ForgameDataCalculate.dgetInstance(activity).gameExit();
		} finally {
			// This is restored in finally, so later tests never run with exits refused.
			System.setSecurityManager(previous);
		}
		assertTrue(activity.isFinishing());
		assertEquals(0, exitStatus[0]);
	}
}
