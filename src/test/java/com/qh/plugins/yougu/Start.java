/*
 * Asserts nothing. It only takes MainActivity through create, start and resume with the log
 * streamed to standard output.
 */
package com.qh.plugins.yougu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android's part, under Robolectric. Launches MainActivity as Android does and prints
 * the log, the messages to Unity included. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).create().start().resume();
	}
}
