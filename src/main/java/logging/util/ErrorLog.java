package logging.util;

import timber.log.Timber;

/**
 * Error logging, backed by Timber.
 */
public final class ErrorLog {

	/**
	 * Holds only static helpers, so it cannot be instantiated.
	 */
	private ErrorLog() {
	}

	/**
	 * Logs at error level with the stack trace. Timber drops it when no tree is planted.
	 */
	public static void logError(Throwable throwable, String message) {
		Timber.e(throwable, message);
	}
}
