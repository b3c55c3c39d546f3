package unnamed;

import android.app.Notification;

/**
 * 通知显示.
 */
public class NotificationPoster {

    /**
     * Shows the notification right away if {@link DownloadManager2} is initialized, otherwise posts
     * a task to it that shows the notification later.
     * @return whether the notification was shown right away.
     */
    public boolean postNotification(final int id, final Notification notification) {
        if (DownloadManager2.getInstance().isInitialized()) {
            DownloadManager2.getInstance().show(id, notification);
            return true;
        }
        DownloadManager2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DownloadManager2.getInstance().show(id, notification);
            }
        });
        return false;
    }

}
