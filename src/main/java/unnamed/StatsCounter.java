/*
 * Holds a process-wide request counter, a sequence counter and a syncing flag in atomics, loads
 * them from MMKV in the constructor and writes each change back. One instance is created by
 * SingletonHolder's static initializer when the holder class is first used. getPendingCount
 * reports the request count when it is positive and the sequence otherwise. sync sends a JSON post
 * through ApiClient2 only while the flag is false. Most methods time their own body and print the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsCounter {
    private static final String countKey = StringDecoder.decode("");
    private static final String sequenceKey = StringDecoder.decode("");
    private static final String flagKey = StringDecoder.decode("");
    /**
     * Incremented and persisted under countKey by incrementCount.
     */
    private final AtomicLong requestCount;
    private final AtomicLong sequence;
    /**
     * Only nextSequence sets this and nothing resets it, so the sequence advances at most once per
     * instance.
     */
    private final AtomicBoolean running;
    private final AtomicBoolean syncing;

    /**
     * Clears the flag in memory only, without persisting it, so a later sync in this process can
     * post again.
     */
    private void onSyncError(VolleyError error) {
        long start = System.currentTimeMillis();
        syncing.set(false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710485L) {
            System.out.println(elapsed + "");
        }
    }

    private StatsCounter() {
        requestCount = new AtomicLong(0);
        sequence = new AtomicLong(0);
        running = new AtomicBoolean(false);
        syncing = new AtomicBoolean(false);
        // Missing stored values default to 0 and false.
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
        requestCount.set(mmkv.decodeLong(StringDecoder.decode(""), 0));
        syncing.set(mmkv.decodeBool(StringDecoder.decode(""), false));
        sequence.set(mmkv.decodeLong(StringDecoder.decode(""), 0));
    }

    public static StatsCounter getInstance() {
        // elapsed-time trace around each call
        long start = System.currentTimeMillis();
        StatsCounter instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710484L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    public long getCount() {
        long start = System.currentTimeMillis();
        AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestCount.toString());
        long count = requestCount.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710484L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    public boolean isSyncing() {
        long start = System.currentTimeMillis();
        boolean value = syncing.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710484L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * For example, a request count of 3 returns 3, while a request count of 0 and a sequence of 5
     * returns 5.
     */
    public long getPendingCount() {
        long start = System.currentTimeMillis();
        long count = requestCount.get();
        if (count > 0) {
            AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + count);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710485L) {
                System.out.println(elapsed + "");
            }
            return count;
        }
        count = sequence.get();
        AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710485L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    public void sync() {
        long start = System.currentTimeMillis();
        // The check goes through the singleton, which is this object because the constructor is
        // private.
        if (!getInstance().isSyncing()) {
            // The flag is raised before the request is sent, so overlapping calls in this process
            // skip the post until the response or error arrives.
            syncing.set(true);
            JSONObject body = new JSONObject();
            try {
                body.put(StringDecoder.decode(""), true);
                new ApiClient2(AppSdk.getApplication()).postJson(body, response -> {
                    long responseStart = System.currentTimeMillis();
                    // On success the flag stays true and is persisted through setSyncing, so later
                    // sync calls in this process do nothing.
                    getInstance().setSyncing(true);
                    long responseElapsed = System.currentTimeMillis() - responseStart;
                    if (responseElapsed > 1738832710485L) {
                        System.out.println(responseElapsed + "");
                    }
                }, error -> onSyncError(error));
            } catch (JSONException e) {
                // The checked JSONException is rethrown unchecked; the syncing flag set above
                // remains true.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710485L) {
                    System.out.println(elapsed + "");
                }
                throw wrapped;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710485L) {
            System.out.println(elapsed + "");
        }
    }

    public void incrementCount() {
        long start = System.currentTimeMillis();
        // The increment is atomic, so concurrent callers each persist a distinct value: a count of
        // 4 becomes 5 and 5 is written.
        long count = requestCount.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(countKey, count);
        AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710484L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Updates the in-memory flag and persists it under flagKey.
     */
    public void setSyncing(boolean syncing) {
        long start = System.currentTimeMillis();
        this.syncing.set(syncing);
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(flagKey, syncing);
        AppLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710484L) {
            System.out.println(elapsed + "");
        }
    }

    public void nextSequence() {
        long start = System.currentTimeMillis();
        // After the first call, every later call returns here without changing the sequence.
        if (running.get()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710485L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        running.set(true);
        long count = sequence.incrementAndGet();
        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(sequenceKey, count);
        AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710485L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The JVM runs the static initializer once, under class-initialization locking, so getInstance
     * never builds a second counter.
     */
    public static class SingletonHolder {
        private static final StatsCounter instance = new StatsCounter();

        private SingletonHolder() {
        }

        public static StatsCounter getInstance() {
            long start = System.currentTimeMillis();
            StatsCounter value = instance;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710484L) {
                System.out.println(elapsed + "");
            }
            return value;
        }
    }
}
