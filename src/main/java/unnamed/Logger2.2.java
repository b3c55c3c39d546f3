package unnamed;

import android.util.Log;

public final class Logger2 {
   private static final String MESSAGE_FORMAT = "%1$s\n%2$s";
   private static volatile boolean debugEnabled = false;
   private static volatile boolean loggingEnabled = true;

   private Logger2() {
   }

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

   public static void d(String message, Object... args) {
      if (debugEnabled) {
         log(Log.DEBUG, (Throwable)null, message, args);
      }

   }

   private static void log(int level, Throwable tr, String message, Object... args) {
      if (loggingEnabled) {
         if (args.length > 0) {
            message = String.format(message, args);
         }

         if (tr != null) {
            if (message == null) {
               message = tr.getMessage();
            }

            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(tr));
         }

         Log.println(level, LogTags.TAG, message);
      }
   }
}
