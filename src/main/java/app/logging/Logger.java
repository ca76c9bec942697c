/*
 * Static wrappers that send debug messages and errors, with their throwable, to Timber; the class
 * cannot be instantiated.
 */
package app.logging;

import timber.log.Timber;

/**
 * App logging, backed by Timber.
 */
public final class Logger {

	private Logger() {
	}

	public static void log(String message, Object... args) {
		Timber.d(message, args);
	}

	public static void logError(Throwable throwable, String message) {
		Timber.e(throwable, message);
	}
}
