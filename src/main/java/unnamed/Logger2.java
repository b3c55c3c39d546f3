package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class Logger2 {

	private static final String tagPrefix = StringDecoder.decode("");

	private static boolean enabled = false;

	public static final int maxChunkCount = 4;

	public static final int maxChunkLength = 4000;

	public static LogTag newLogTag(@Nullable String t) {
		return new LogTag(t);
	}

	public static void setEnabled(boolean enabled) {
		Logger2.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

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
			return !LogConfig.get().isBlocked(t);
		}
		return false;
	}
}
