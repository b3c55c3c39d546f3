/*
 * Holds the notification manager once init supplies a context. Until then, work passed to post is
 * queued, and init runs it in order. Every method locks the single shared instance, so queued work
 * and init cannot interleave.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The download service's notifications: shown once the service has its context, queued until then. */
public final class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();
    private final List<Runnable> pending = new ArrayList<>();
    private NotificationManager notificationManager;

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Runnable runnable : pending) {
            runnable.run();
        }
        pending.clear();
    }

    public synchronized boolean isInitialized() {
        return notificationManager != null;
    }

    public synchronized void show(int id, Notification notification) {
        // Before init, show drops the notification rather than queuing it. Only post defers work
        // until init.
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    public synchronized void post(Runnable runnable) {
        if (notificationManager != null) {
            runnable.run();
        } else {
            pending.add(runnable);
        }
    }
}
