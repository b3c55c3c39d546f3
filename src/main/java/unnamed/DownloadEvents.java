/*
 * Offers one static entry point for each DownloadController.DownloadListener event:
 * initialization, a download changing or being removed, going idle, a requirements change, and the
 * paused and waiting-for-retry toggles. Each method takes the target listener and the controller,
 * followed by that event's own data: a Download with an Exception, Requirements with an int
 * status, or a boolean flag.
 */
package unnamed;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.scheduler.Requirements;

public final class DownloadEvents {
	public static void notifyInitialized(DownloadController.DownloadListener target, DownloadController manager) {
	}

	public static void notifyDownloadChanged(DownloadController.DownloadListener target,DownloadController manager, Download download, Exception e) {
	}

	public static void notifyDownloadRemoved(DownloadController.DownloadListener target, DownloadController manager, Download download) {
	}

	public static void notifyIdle(DownloadController.DownloadListener target, DownloadController manager) {
	}

	public static void notifyRequirementsChanged(DownloadController.DownloadListener target, DownloadController manager, Requirements requirements, int requirementsStatus) {
	}

	public static void notifyPausedChanged(DownloadController.DownloadListener target, DownloadController manager, boolean paused) {
	}

	public static void notifyWaitingChanged(DownloadController.DownloadListener target, DownloadController manager, boolean waitingForRetry) {
	}

}
