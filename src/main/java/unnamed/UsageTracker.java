/*
 * Measures how long the app stays in the foreground around one named main activity and counts each
 * stop of that activity per calendar day, then reports both on a repeating scheduler. The
 * lifecycle callbacks onActivityStarted, onActivityStateChanged and onActivityStopped share the
 * fields sessionStart, elapsedMillis and paused, while the daily count and its day number are kept
 * in a KeyValueStore. The scheduler is created on the first start of the main activity. Each
 * FlushTask run records the elapsed time, saves the daily state and posts an EventReportTask, then
 * resets the session in the background. A state of 0 pauses both the session and the scheduler
 * until the next non-ignored start.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class UsageTracker {
    private final String mainActivityName;
    private KeyValueStore store;
    /**
     * Interval handed to the scheduler along with DELAY_MS; 180000 ms is three minutes.
     */
    private static final int PERIOD_MS = 180000;
    /**
     * Initial delay handed to the scheduler; 60000 ms is one minute.
     */
    private static final int DELAY_MS = 60000;
    /**
     * Grows by one each time the main activity stops, and starts again whenever savedDay no longer
     * matches today.
     */
    private int dailyCount;
    /**
     * Day of year (1 to 366) that the count belongs to; no year is kept, so the same day number a
     * year later counts as the same day.
     */
    private int savedDay;
    /**
     * Null until the main activity first starts; it is never cleared here, so isTimerRunning stays
     * true for the rest of the object's life.
     */
    private Scheduler timer;

    /**
     * Wall-clock millis when the current session began; 0 means no session is running, which tells
     * onActivityStarted to start one.
     */
    private long sessionStart;
    /**
     * Last measured session length; computeElapsed callers refresh it and resetSession zeroes it.
     */
    private long elapsedMillis;
    /**
     * Set by state 0; it makes the next onActivityStarted open a fresh session and the next tick
     * zero sessionStart.
     */
    private boolean paused;
    /**
     * Simple class names are matched by substring against these entries; the array as declared is
     * empty, so no activity is ignored.
     */
    public static final String[] IGNORED_ACTIVITIES = new String[0];

    /**
     * Runs onTimerTick; FlushTask hands it to a background thread after each report.
     */
    private final Runnable flushTask;

    /**
     * Loads the saved daily state at once, so AppSdk.getApplication() must already return the
     * application when a tracker is built.
     */
    public UsageTracker(String activityName) {
        this.mainActivityName = activityName;
        this.flushTask= () -> onTimerTick();
        this.sessionStart = 0L;
        this.elapsedMillis = 0L;
        this.paused = false;
        loadDailyState();
    }


    /**
     * Both values are written so that a later loadDailyState can tell whether the stored count
     * belongs to today.
     */
    private void saveState() {
        long time = System.currentTimeMillis();
        store.putInt(StringDecoder.decode(""), dailyCount);
        store.putInt(StringDecoder.decode(""), savedDay);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }

    /**
     * On a new day the count becomes 1 whatever increment is; for example savedDay 40, today 41,
     * increment false gives dailyCount 1 and savedDay 41. On the same day the count grows only
     * when increment is true.
     */
    private void updateDailyCount(boolean increment) {
        long time = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.savedDay == currentDay) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            savedDay = currentDay;
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }

    /**
     * Opens the store and restores the count; if the saved day differs from today, the count
     * restarts at 0 for today.
     */
    private void loadDailyState() {
        long time = System.currentTimeMillis();
        this.store = new KeyValueStore(AppSdk.getApplication(), StringDecoder.decode(""));
        this.dailyCount = store.getInt(StringDecoder.decode(""));
        this.savedDay = store.getInt(StringDecoder.decode(""));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.savedDay != today) {
            this.dailyCount = 0;
            this.savedDay = today;
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }


    /**
     * Truncates toward zero, so 4999 ms gives 4 seconds.
     */
    private int getElapsedSeconds() {
        long time = System.currentTimeMillis();
        int time1 = (int) (elapsedMillis / 1000L);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
        return time1;
    }

    /**
     * Only measures and leaves sessionStart untouched; callers store the result in elapsedMillis
     * themselves.
     */
    private long computeElapsed() {
        long time = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long time2 = currentTime - this.sessionStart;
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1738832710214L) System.out.println(time3 + "");
        return time2;
    }

    /**
     * Compares the full canonical class name, whereas the ignore check uses the simple name.
     */
    private boolean isTrackedActivity(Activity activity) {
        long time = System.currentTimeMillis();
        String activityName = activity.getClass().getCanonicalName();
        boolean equals = activityName.equals(mainActivityName);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
        return equals;
    }

    public static void flushTracker(UsageTracker tracker) {
        long time = System.currentTimeMillis();
        tracker.recordSession();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }

    private void onTimerTick() {
        long time = System.currentTimeMillis();
        AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode(""));
        resetSession();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }


    /**
     * After a pause the session is closed by zeroing sessionStart, so the next onActivityStarted
     * opens a new one; otherwise timing restarts from now.
     */
    private void resetSession() {
        long time = System.currentTimeMillis();
        if (paused) {
            paused = false;
            sessionStart = 0L;
        } else {
            sessionStart = System.currentTimeMillis();
        }
        elapsedMillis = 0L;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }

    private boolean isIgnoredActivity(String activityName) {
        long time = System.currentTimeMillis();
        String[] ignoredActivities = IGNORED_ACTIVITIES;
        for (String ignored : ignoredActivities) {
            // Uses contains, not equals, so an entry "Ad" would match both "AdActivity" and
            // "LoadActivity".
            if (activityName.contains(ignored)) {
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1738832710214L) System.out.println(time2 + "");
                return true;
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
        return false;
    }

    /**
     * Reports whether the scheduler has been created, not whether it is paused.
     */
    private boolean isTimerRunning() {
        long time = System.currentTimeMillis();
        boolean timerRunning = timer != null;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
        return timerRunning;
    }

    /**
     * The day is rolled over with updateDailyCount(false) and saved before reporting, so a report
     * never carries a previous day's count. The task receives primitive copies of elapsedMillis
     * and dailyCount, so the reset after a tick cannot change what was posted.
     */
    private void recordSession() {
        long time = System.currentTimeMillis();
        this.elapsedMillis = computeElapsed();
        updateDailyCount(false);
        saveState();
        TaskExecutor2.post(new EventReportTask(elapsedMillis, dailyCount));
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }

    public static Runnable getFlushTask(UsageTracker tracker) {
        long time = System.currentTimeMillis();
        Runnable flushTask = tracker.flushTask;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
        return flushTask;
    }

    /**
     * activityResult is not used. Only the main activity can create the scheduler, but any later
     * start of a non-ignored activity resumes timing.
     */
    public void onActivityStarted(Activity activity, int activityResult) {
        long time = System.currentTimeMillis();
        // The null check means the scheduler is created once, so repeated starts do not stack
        // schedules.
        if (timer == null && isTrackedActivity(activity)) {
            timer = new Scheduler();
            timer.schedule(new FlushTask(), DELAY_MS, PERIOD_MS);
            AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode(""));
        }
        if (isTimerRunning()) {
            AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode(""));
            // A running session is only measured here, not restarted, so moving between activities
            // keeps one continuous session.
            if (sessionStart != 0L && !paused) {
                elapsedMillis = computeElapsed();
                AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));
            } else {
                String activityName = activity.getClass().getSimpleName();
                if (!isIgnoredActivity(activityName)) {
                    // For example, a start after a pause finds paused true, lands here, sets
                    // sessionStart to now and resumes the timer.
                    sessionStart = System.currentTimeMillis();
                    paused = false;
                    if (timer != null) {
                        timer.resume();
                    }
                    AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode(""));
                } else {
                    AppLog.logWarn(KEY_ACTIVITY, StringDecoder.decode("") + activityName);
                }
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1738832710214L) System.out.println(time2 + "");
    }


    /**
     * Only the main activity's stop is counted, and the count is saved at once rather than waiting
     * for the next tick.
     */
    public void onActivityStopped(Activity activity) {
        long time = System.currentTimeMillis();
        if (!isTrackedActivity(activity)) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1738832710214L) System.out.println(time2 + "");
            return;
        }
        updateDailyCount(true);
        saveState();
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1738832710214L) System.out.println(time3 + "");
    }


    /**
     * Does nothing before the scheduler exists; elapsed time is refreshed for every state, but
     * only state 0 pauses.
     */
    public void onActivityStateChanged(Activity activity, int state) {
        long time = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1738832710214L) System.out.println(time2 + "");
            return;
        }
        elapsedMillis = computeElapsed();
        if (state == 0) {
            String className = activity.getClass().getSimpleName();
            if (isIgnoredActivity(className)) {
                AppLog.logWarn(KEY_ACTIVITY, StringDecoder.decode("") + activity.getClass().getSimpleName());
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1738832710214L) System.out.println(time2 + "");
                return;
            }
            AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode(""));
            // sessionStart stays set, so the span can still be measured until a tick zeroes it or
            // a start replaces it.
            paused = true;
            timer.pause();
        }
        AppLog.logInfo(KEY_ACTIVITY, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1738832710214L) System.out.println(time3 + "");
    }

    public static final String KEY_ACTIVITY;
    public static final String KEY_DAILY;
    public static final String KEY_FOREGROUND;
    static {
        KEY_ACTIVITY =  StringDecoder.decode("");
        KEY_DAILY =  StringDecoder.decode("");
        KEY_FOREGROUND =  StringDecoder.decode("");
    }

    /**
     * Periodic task handed to the scheduler; it reports first and resets second, so each report
     * covers the time since the last reset.
     */
    public class FlushTask implements Runnable {
        private FlushTask() {}
        @Override
        public void run() {
            long time = System.currentTimeMillis();
            flushTracker(UsageTracker.this);
            // The reset runs off this thread and may finish after the report is posted; the report
            // already holds its own copies of the values.
            ThreadHelper.runInBackground(getFlushTask(UsageTracker.this));
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1738832710213L) System.out.println(time2 + "");
        }
    }
}
