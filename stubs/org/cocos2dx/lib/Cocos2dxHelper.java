package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper. The engine and its GL thread are not here, so
 * runOnGLThread runs the task at once on the calling thread.
 */
public class Cocos2dxHelper {
	public static void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
