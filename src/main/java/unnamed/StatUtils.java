package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.talratra.guang.statistics.cache.repository.Stat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/** The stats store's helpers: its worker thread, its log, and the events it keeps made from names and parameters. */
public final class StatUtils {
    private static final String TAG = StringDecoder.decode("");

    private StatUtils() {
    }

    /** A handler on a thread of its own, named {@code name}, that hands its messages to {@code callback}. */
    public static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    public static void log(String message) {
        AppLog.logDebugChunked(TAG, message);
    }

    public static Stat createStat(String eventName, JSONObject params) {
        Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = eventName;
        stat.params = (params != null ? params : new JSONObject()).toString();
        stat.time = System.currentTimeMillis();
        return stat;
    }

    /** The events of a batch: each of its keys an event's name, holding that event's parameters. */
    public static List<Stat> parseStats(JSONObject events) {
        List<Stat> stats = new ArrayList<>();
        if (events == null) {
            return stats;
        }
        for (Iterator<String> names = events.keys(); names.hasNext(); ) {
            String name = names.next();
            stats.add(createStat(name, events.optJSONObject(name)));
        }
        return stats;
    }
}
