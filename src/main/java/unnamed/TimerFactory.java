/*
 * Hands out named periodic tasks; a factory keeps only the application context of whatever context
 * it is made with, never an activity itself.
 */
package unnamed;

import android.content.Context;

/** Makes the SDK's periodic tasks. */
public final class TimerFactory {
    private final Context context;

    private TimerFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TimerFactory create(Context context) {
        return new TimerFactory(context);
    }

    public PeriodicTask newTask(String name) {
        return new PeriodicTask(name);
    }
}
