/*
 * The earlier default is read once, when an instance is built, so a default set after that is
 * never called by this handler.
 */
package com.qh.crash;

import android.util.Log;

/**
 * Logs an uncaught exception with its stack, then hands it on to the handler that was the
 * default before this one.
 */
public class UncaughtEceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("Sg", "Uncaught exception in thread " + thread.getName(), ex);
		// With no earlier default, the exception is only logged.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
