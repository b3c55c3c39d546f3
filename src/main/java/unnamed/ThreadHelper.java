package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The SDK's threads: callbacks and UI work go to the main thread, storage, waiting and reporting to a background pool.
 */
public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs on the main thread: at once when already there, else posted to it. */
    public static void execute(Runnable runnable) {
        execute(runnable, false);
    }

    /** Runs on the main thread; {@code postAlways} defers it to the next loop even when already there. */
    public static void execute(Runnable runnable, boolean postAlways) {
        if (!postAlways && isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runAsync(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /** Runs off the main thread: at once when already off it (unless {@code postAlways}), else on the pool. */
    public static void runInBackground(Runnable runnable) {
        runInBackground(runnable, false);
    }

    public static void runInBackground(Runnable runnable, boolean postAlways) {
        if (!postAlways && !isMainThread()) {
            runnable.run();
        } else {
            BACKGROUND.execute(runnable);
        }
    }

    /** Runs on the main thread at its next loop. */
    public static Future<?> submit(Runnable runnable) {
        FutureTask<?> task = new FutureTask<>(runnable, null);
        MAIN.post(task);
        return task;
    }
}
