/*
 * Builds an uncaught-exception handler that logs the failing thread and throwable at SEVERE, then
 * ends the process with status 1 through the Runtime it holds. Logging is attempted first; if it
 * throws, both messages go to System.err instead. If even that throws, exit is called before the
 * fallback error is rethrown.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class UncaughtHandlers {
	private UncaughtHandlers() {
	}

	public static Thread.UncaughtExceptionHandler newExitHandler() {
		// Binds the handler to the live process Runtime; the public constructor accepts any
		// Runtime instead.
		return new ExitOnUncaughtHandler(Runtime.getRuntime());
	}

	@VisibleForTesting
	public static final class ExitOnUncaughtHandler implements Thread.UncaughtExceptionHandler {
		private static final Logger logger = Logger.getLogger(ExitOnUncaughtHandler.class.getName());
		private final Runtime runtime;

		public ExitOnUncaughtHandler(Runtime runtime) {
			this.runtime = runtime;
		}

		@Override
		public void uncaughtException(Thread t, Throwable e) {
			try {
				// Locale.ROOT keeps the message format independent of the device locale, and %s
				// renders the thread through its toString.
				logger.log(
					Level.SEVERE,
					String.format(Locale.ROOT, "Caught an exception in %s.  Shutting down.", t),
					e);
			} catch (Throwable errorInLogging) {
				try {
					System.err.println(e.getMessage());
					System.err.println(errorInLogging.getMessage());
				} catch (Throwable errorInFallback) {
					runtime.exit(1);
					// Runtime.exit does not return normally, so this rethrow is reached only if
					// exit throws or a supplied Runtime returns from it.
					throw errorInFallback;
				}
			}
			// Reached after successful logging or a successful stderr fallback, so both paths end
			// in exit status 1.
			runtime.exit(1);
		}
	}
}
