package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task after a delay and then at a fixed period on the main thread; it can be paused and resumed. */
public class Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long period;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!paused && task != null) {
                task.run();
            }
            handler.postDelayed(this, period);
        }
    };

    public void schedule(Runnable task, long delay, long period) {
        this.task = task;
        this.period = period;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delay);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        task = null;
    }
}
