package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A named task that ticks after a delay and then every period (once when not repeating), with its state. */
public class PeriodicTask {
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int state;

    /** Hears each tick, with the task's state. */
    public interface TaskListener {
        void onTick(int state);
    }

    public PeriodicTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void schedule(int state, long delay, long period, boolean repeat, TaskListener listener) {
        this.state = state;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTick(PeriodicTask.this.state);
                if (repeat) {
                    handler.postDelayed(this, period);
                }
            }
        }, delay);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
