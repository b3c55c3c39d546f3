/*
 * Declares restoreKeySet, a static entry point taking an ExoMediaDrm, session id and key request.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmSessionUtil {
  public static void restoreKeySet(ExoMediaDrm mediaDrm, byte[] sessionId, DrmKeyRequest keyRequest) {
  }
}
