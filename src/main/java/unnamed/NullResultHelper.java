/*
 * Holds one static method that ignores its factory argument and always returns null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class NullResultHelper {
   @Nullable
   public static RtpDataSource.Factory resolveNull(RtpDataSource.Factory factory) {
      return null;
   }
}
