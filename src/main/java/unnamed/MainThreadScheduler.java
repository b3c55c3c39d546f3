/*
 * Runs Runnables on the Android main thread through one lazily created Handler, and keeps a
 * static, id-keyed registry of Runnables shared by every caller. Post, delay, cancel and repeat
 * calls all go through getMainHandler; cancelTask and rescheduleTask act only on ids registered
 * earlier with putTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class MainThreadScheduler {
    private static final String TAG = "ag3";
    /**
     * Created on first use by getMainHandler and bound to the main Looper, so posted work runs on
     * the main thread whichever thread posts it.
     */
    private static Handler mainHandler;
    private static final Map<String, Runnable> tasks = new HashMap<>();

    /**
     * Receives the initial delay, count and interval given to postRepeatedWithCallback once the
     * repetitions are finished.
     */
    public interface RepeatCallback {
        void onRepeat(long longValue, int intValue, long longValue2);
    }

    private MainThreadScheduler() {
    }

    public static void postOnMainThread(final Runnable runnable) {
        if (runnable != null) {
            getMainHandler().post(runnable);
        }
    }

    public static void scheduleDelayed(final Runnable runnable, final long delay) {
        if (runnable != null) {
            getMainHandler().postDelayed(runnable, delay);
        }
    }

    public static void cancel(final Runnable runnable) {
        if (runnable != null) {
            getMainHandler().removeCallbacks(runnable);
        }
    }

    public static void postRepeated(final Runnable runnable, final long initialDelay, final int count, final long interval) {
        postRepeatedWithCallback(runnable, initialDelay, count, interval, null);
    }

    public static void postRepeatedWithCallback(final Runnable runnable, final long initialDelay, final int count, final long interval, final RepeatCallback callback) {
        if (runnable != null) {
            getMainHandler().postDelayed(new Runnable() {
                // Counts completed runs; each call to postRepeatedWithCallback creates its own
                // instance and count.
                private int currentCount = 0;

                @Override
                public void run() {
                    if (this.currentCount < count) {
                        this.currentCount++;
                        if (runnable != null) {
                            // Exceptions from the task are swallowed so that later repetitions are
                            // still scheduled.
                            try {
                                runnable.run();
                            } catch (Exception e) {
                            }
                        }
                        // Example: with count 3 the task runs after initialDelay, then after
                        // interval, then after interval again; the third run does not repost.
                        if (this.currentCount < count) {
                            MainThreadScheduler.getMainHandler().postDelayed(this, interval);
                        }
                    }
                    // The callback fires once the count is reached; with count 0 or less the first
                    // run skips the task and calls it straight away.
                    if (this.currentCount >= count && callback != null) {
                        callback.onRepeat(initialDelay, count, interval);
                    }
                }
            }, initialDelay);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static boolean putTask(String taskId, Runnable runnable) {
        // A null id or runnable returns false; registering an existing id replaces its Runnable.
        if (!(taskId == null || runnable == null)) {
            try {
                tasks.put(taskId, runnable);
                return true;
            } catch (Exception e) {
                ErrorLogger.logFailure(TAG, e, "put");
                return false;
            }
        }
        return false;
    }

    public static boolean removeTask(String taskId) {
        if (taskId != null) {
            try {
                // Returns true even when the id was never registered.
                tasks.remove(taskId);
                return true;
            } catch (Exception e) {
                ErrorLogger.logFailure(TAG, e, "remove");
                return false;
            }
        }
        return false;
    }

    public static boolean hasTask(String taskId) {
        return tasks.containsKey(taskId);
    }

    public static void clearTasks() {
        tasks.clear();
    }

    public static Map<String, Runnable> copyTasks() {
        // Returns a copy, so changes to it do not affect the registry.
        return new HashMap<>(tasks);
    }

    public static void cancelTask(String taskId) {
        // Removes pending posts of the registered Runnable but leaves it in the registry; unknown
        // ids do nothing.
        Runnable runnable = tasks.get(taskId);
        if (runnable != null) {
            cancel(runnable);
        }
    }

    public static void rescheduleTask(String taskId, long delay) {
        Runnable runnable = tasks.get(taskId);
        if (runnable != null) {
            // Cancelling first leaves only the new delayed post pending, not an earlier one as
            // well.
            cancel(runnable);
            scheduleDelayed(runnable, delay);
        }
    }
}
