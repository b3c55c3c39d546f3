/*
 * Keeps one AdapterListener for download start, progress, success, error and cancel events in a
 * static field shared by the whole process; setListener replaces any earlier listener, and
 * clearListener makes hasListener return false.
 */
package unnamed;

public class ListenerHolder {

    private static AdapterListener listener;

    public interface  AdapterListener{
        void onStart(DownloadTask task);
        void onProgress(int progress, boolean speedSupport, DownloadTarget target);
        void onSuccess(DownloadTask task);
        void onError(DownloadTask task);
        void onCancel(DownloadTask task);
    }

    public static void clearListener(){
        listener = null;
    }

    public static void setListener(AdapterListener listener) {
        ListenerHolder.listener = listener;
    }

    public static AdapterListener getListener() {
        return listener;
    }

    public static boolean hasListener(){
        return getListener() != null;
    }
}
