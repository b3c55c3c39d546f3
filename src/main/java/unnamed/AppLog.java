/*
 * Offers two logging front ends that keep separate switches. The tag-based methods check enabled
 * and the LogConfig block list, then prefix the tag. They cut long messages into 4000-character
 * pieces for logcat, and the info and error variants can also append a line to a file
 * asynchronously. The format-based wtf/w/i/d methods check loggingEnabled (and debugEnabled for
 * d), apply String.format and add a stack trace when given a throwable. They print under
 * LogTags.TAG. The short-named methods at the end forward to the tag-based group.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class AppLog {

	/**
	 * prefixTag compares tags against this, so a tag that already carries the prefix is not
	 * prefixed again.
	 */
	private static final String tagPrefix = StringDecoder.decode("");

	/**
	 * Starts false, so the tag-based methods log nothing until setEnabled(true). The format-based
	 * methods further down use their own flags instead.
	 */
	private static boolean enabled = false;

	public static final int maxChunkCount = 4;

	/**
	 * Long messages are cut into pieces of this many characters. maxChunkCount caps how many full
	 * pieces are cut before the remainder goes out in one last call.
	 */
	public static final int maxChunkLength = 4000;

	public static LogTag newLogTag(@Nullable String t) {
		return new LogTag(t);
	}

	public static void setEnabled(boolean enabled) {
		AppLog.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * The cap here is cnt <= 8, which allows nine pieces. A 50,000-character message gives nine
	 * 4000-character calls (36,000 characters) and then one call with the remaining 14,000.
	 */
	public static void logDebug(String t, String msg) {
		if(isLoggable(t)) {

			if(msg != null) {
				int cnt = 0;

				t = prefixTag(t);
				while(msg.length() > maxChunkLength && cnt <= maxChunkCount * 2) {
					Log.d(t, msg.substring(0, maxChunkLength));
					msg = msg.substring(maxChunkLength);
					cnt++;
				}
				Log.d(t, msg);
			}

		}
	}

	/**
	 * The cap cnt <= 4 allows five pieces, so 25,000 characters become five 4000-character calls
	 * plus a last one of 5,000. logVerbose and logInfoWithFile cut messages the same way.
	 */
	public static void logDebugChunked(String t, String msg) {
		if(isLoggable(t)) {

			if(msg != null) {
				int cnt = 0;

				t = prefixTag(t);
				while(msg.length() > maxChunkLength && cnt <= maxChunkCount) {
					Log.d(t, msg.substring(0, maxChunkLength));
					msg = msg.substring(maxChunkLength);
					cnt++;
				}
				Log.d(t, msg);
			}

		}
	}

	/**
	 * A null msg logs nothing, even when e is given.
	 */
	public static void logDebugWithThrowable(String t, String msg, Throwable e) {
		if(isLoggable(t)) {

			if(msg != null) {
				t = prefixTag(t);
				Log.d(t, msg, e);
			}
		}
	}

	public static void logVerbose(String t, String msg) {
		if(isLoggable(t)) {

			if(msg != null) {
				int cnt = 0;

				t = prefixTag(t);
				while(msg.length() > maxChunkLength && cnt <= maxChunkCount) {
					Log.v(t, msg.substring(0, maxChunkLength));
					msg = msg.substring(maxChunkLength);
					cnt++;
				}
				Log.v(t, msg);
			}

		}
	}

	public static void logInfo(String t, String msg) {
		logInfoWithFile(t, msg, false);
	}

	public static void logInfoWithFile(String t, String msg, boolean to_file) {
		if(isLoggable(t)) {

			if(msg != null) {
				int cnt = 0;

				t = prefixTag(t);
				while(msg.length() > maxChunkLength && cnt <= maxChunkCount) {
					Log.i(t, msg.substring(0, maxChunkLength));
					msg = msg.substring(maxChunkLength);
					cnt++;
				}
				Log.i(t, msg);

				// By this point the loop has shortened msg, so the file line receives only the
				// last piece of a long message. The line is written asynchronously under the
				// package directory.
				if(to_file) {
					FileUtils2.writeTextAsync(StorageConstants.StoragePaths.packageDir, StringDecoder.decode("") + t + StringDecoder.decode("") + msg + "\r\n");
				}
			}

		}
	}

	public static void logWarn(String t, String msg) {
		if(isLoggable(t)) {

			if(msg != null) {
				t = prefixTag(t);
				Log.w(t, msg);
			}

		}
	}

	/**
	 * Writes five logInfo lines with msg in the middle one, and isLoggable checks each line
	 * separately.
	 */
	public static void logInfoBlock(String t, String msg) {
		logInfo(t, StringDecoder.decode(""));
		logInfo(t, StringDecoder.decode(""));
		logInfo(t, StringDecoder.decode("") + msg);
		logInfo(t, StringDecoder.decode(""));
		logInfo(t, StringDecoder.decode(""));
	}

	public static void logWarnBlock(String t, String msg) {
		logWarn(t, StringDecoder.decode(""));
		logWarn(t, StringDecoder.decode(""));
		logWarn(t, StringDecoder.decode("") + msg);
		logWarn(t, StringDecoder.decode(""));
		logWarn(t, StringDecoder.decode(""));
	}

	public static void logException(String t, Throwable e) {
		if(isLoggable(t)) {

			// With no message, the stack trace goes to standard error through printStackTrace,
			// without the tag.
			String msg = e.getMessage();
			if(msg == null) {
				e.printStackTrace();
			} else {
				logError(t, msg);
			}
		}
	}

	public static void logError(String t, String msg) {
		logErrorWithFile(t, msg, false);
	}

	public static void logErrorWithFile(String t, String msg, boolean to_file) {
		if(isLoggable(t)) {

			if(msg != null) {
				t = prefixTag(t);
				Log.e(t, msg);

				if(to_file) {
					FileUtils2.writeTextAsync(StorageConstants.StoragePaths.packageDir, StringDecoder.decode("") + t + StringDecoder.decode("") + msg + "\r\n");
				}
			}

		}
	}

	/**
	 * A null or empty tag gets a decoded default tag, and a tag that already starts with tagPrefix
	 * is returned unchanged.
	 */
	private static String prefixTag(String t) {
		if(TextUtils.isEmpty(t)) {
			return StringDecoder.decode("");
		} else if(t.startsWith(tagPrefix)) {
			return t;
		} else {
			return StringDecoder.decode("") + t;
		}
	}

	private static boolean isLoggable(String t) {
		if(enabled) {
			// The block list is checked against the caller's raw tag, before any prefix is added.
			return !LogConfig.get().isBlocked(t);
		}
		return false;
	}

   private static final String MESSAGE_FORMAT = "%1$s\n%2$s";
   /**
    * Marked volatile so that a flag change on one thread is seen by threads that are already
    * logging.
    */
   private static volatile boolean debugEnabled = false;
   private static volatile boolean loggingEnabled = true;

   @Deprecated
   public static void disableLogging() {
      setLoggingEnabled(false);
   }

   @Deprecated
   public static void enableLogging() {
      setLoggingEnabled(true);
   }

   public static void setDebugEnabled(boolean enabled) {
      debugEnabled = enabled;
   }

   public static void setLoggingEnabled(boolean enabled) {
      loggingEnabled = enabled;
   }

   public static void wtf(String message, Object... args) {
      log(Log.ERROR, (Throwable)null, message, args);
   }

   public static void wtf(Throwable throwable) {
      log(Log.ERROR, throwable, (String)null);
   }

   public static void wtf(Throwable throwable, String message, Object... args) {
      log(Log.ERROR, throwable, message, args);
   }

   public static void w(String message, Object... args) {
      log(Log.WARN, (Throwable)null, message, args);
   }

   public static void i(String message, Object... args) {
      log(Log.INFO, (Throwable)null, message, args);
   }

   /**
    * debugEnabled starts false, so these lines are dropped until setDebugEnabled(true) is called.
    */
   public static void d(String message, Object... args) {
      if (debugEnabled) {
         log(Log.DEBUG, (Throwable)null, message, args);
      }

   }

   private static void log(int level, Throwable tr, String message, Object... args) {
      if (loggingEnabled) {
         // With no args the message is printed as given, so a stray % in it is never parsed as a
         // format.
         if (args.length > 0) {
            message = String.format(message, args);
         }

         if (tr != null) {
            // wtf(throwable) passes a null message, so the throwable's own message comes first,
            // followed by a newline and the stack trace.
            if (message == null) {
               message = tr.getMessage();
            }

            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(tr));
         }

         Log.println(level, LogTags.TAG, message);
      }
   }

	// The short names the callers use for the methods above.
	public static boolean isDebug() {
		// Reports the tag-based enabled flag, not debugEnabled.
		return isEnabled();
	}

	/**
	 * For two String arguments, Java picks this exact overload over d(String, Object...). So
	 * d("fmt %s", "x") logs "x" under the tag "fmt %s" instead of formatting it. i and w resolve
	 * the same way.
	 */
	public static void d(String t, String msg) {
		logDebug(t, msg);
	}

	public static void debug(String t, String msg) {
		logDebug(t, msg);
	}

	public static void i(String t, String msg) {
		logInfo(t, msg);
	}

	public static void info(String t, String msg) {
		logInfo(t, msg);
	}

	public static void log_info(String t, String msg) {
		logInfo(t, msg);
	}

	public static void log_debug_length_long(String t, String msg) {
		logDebugChunked(t, msg);
	}

	public static void log(String t, String msg) {
		logInfo(t, msg);
	}

	public static void log(String t, String msg, boolean to_file) {
		logInfoWithFile(t, msg, to_file);
	}

	public static void w(String t, String msg) {
		logWarn(t, msg);
	}

	public static void warn(String t, String msg) {
		logWarn(t, msg);
	}

	public static void warnBlock(String t, String msg) {
		logWarnBlock(t, msg);
	}

	public static void e(String t, String msg) {
		logError(t, msg);
	}

	public static void error(String t, String msg) {
		logError(t, msg);
	}
}
