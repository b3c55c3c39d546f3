/*
 * Collects analytics events from the app, builds a JSON payload for each from its arguments, and
 * sends nearly all of them through sendEvent. sendEvent drops events while reporting is disabled,
 * queues them in pendingEvents while AnalyticsService asks for deferral, and otherwise hands them
 * to the ReportClient. flushEvents(false) later replays the queue in insertion order and then
 * flushes FileStore2. Ad-related calls are passed straight to the AdReporter singleton, and
 * trackUrl sends a decorated URL to the ReportClient only for timestamps from the current day. A
 * single process-wide instance is created lazily from the application context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3 {
    private static EventReporter3 instance;
    /**
     * Checked at the top of sendEvent and before the direct AnalyticsService calls in
     * reportAndTrack and reportWithPendingToken. It is volatile so a change made by setEnabled on
     * one thread is seen by reporting calls on other threads.
     */
    private volatile boolean enabled = true;
    /**
     * Holds the application context rather than the one passed in, so the long-lived singleton
     * does not keep a short-lived caller context alive.
     */
    private Context context;
    /**
     * Receives immediate events through trackEvent (from sendEvent) and decorated URLs through
     * flushEvent (from trackUrl).
     */
    private ReportClient eventStore;
    /**
     * Stays null until cacheEvent first queues a deferred event. Entries keep insertion order and
     * are replayed in that order by flushEvents, which then empties the list.
     */
    private List<PendingEvent> pendingEvents;

    private EventReporter3(Context context) {
        this.context = context.getApplicationContext();
        this.eventStore = new ReportClient(this.context);
    }

    /**
     * Uses double-checked locking on the class object. Only the context from the first call that
     * creates the instance is used; later calls return the existing instance and ignore their
     * argument.
     */
    public static EventReporter3 getInstance(Context context) {
        long l = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventReporter3.class) {
                    if (instance == null) {
                        instance = new EventReporter3(context);
                    }
                }
            }
            return instance;
        } finally {
            // Most methods end with this block: it turns the start time into elapsed milliseconds
            // and prints it only when it exceeds the fixed constant.
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Static helper that ignores instance state. It parses nestedJson, finds or creates an inner
     * object under a fixed key, and writes key and value into it under two more fixed keys. For
     * example, passing "{}" with "a" and "b" returns an outer object holding one inner object with
     * those two entries. On any exception, such as malformed or null input, it returns nestedJson
     * unchanged.
     */
    public static String putNestedJson(String nestedJson, String key, String value) {
        long l = System.currentTimeMillis();
        try {
            JSONObject nestedObj = new JSONObject(nestedJson);
            JSONObject innerObj = nestedObj.optJSONObject(StringDecoder.decode(""));
            if (innerObj == null) {
                innerObj = new JSONObject();
                // The new inner object is attached before it is filled; because the outer object
                // holds a reference to it, the puts below still show up in the serialized result.
                nestedObj.put(StringDecoder.decode(""), innerObj);
            }
            innerObj.put(StringDecoder.decode(""), key);
            innerObj.put(StringDecoder.decode(""), value);
            return nestedObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return nestedJson;
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Compares adnType with three decoded strings in turn, and the first match selects its network
     * constant. equals is called on the decoded string, so a null adnType raises no exception and
     * falls through to other, as does any unmatched value.
     */
    private UROIAdEnum.ADN parseAdNetwork(String adnType) {
        long l = System.currentTimeMillis();
        try {
            if (StringDecoder.decode("").equals(adnType)) {
                return UROIAdEnum.ADN.bytedance_pangle;
            } else if (StringDecoder.decode("").equals(adnType)) {
                return UROIAdEnum.ADN.gdt;
            } else if (StringDecoder.decode("").equals(adnType)) {
                return UROIAdEnum.ADN.baidu;
            }
            return UROIAdEnum.ADN.other;
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Compares year and day-of-year in the default time zone. A timestamp from 23:59 yesterday
     * returns false, and comparing 31 December with 1 January fails on YEAR even though the days
     * are adjacent.
     */
    private boolean isSameDay(long timestamp) {
        long l = System.currentTimeMillis();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            Calendar today = Calendar.getInstance();
            return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Does nothing when isClearCache is true: the queue is kept and FileStore2 is not flushed.
     * Replayed events go through sendEvent again, so each one reaches eventStore only if reporting
     * is enabled and no longer deferred at that moment.
     */
    public void flushEvents(boolean isClearCache) {
        long l = System.currentTimeMillis();
        try {
            if (!isClearCache) {
                if (pendingEvents != null) {
                    for (PendingEvent event : pendingEvents) {
                        sendEvent(event.eventName, event.payload);
                    }
                    // The list is cleared after the loop whether or not sendEvent actually
                    // delivered each event.
                    pendingEvents.clear();
                }
                // Runs even when nothing was queued.
                FileStore2.getInstance(context).flush();
            }
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Duplicates are kept as separate entries. The payload is stored by reference, so any change
     * the caller makes to that JSONObject before the flush is what gets replayed.
     */
    private void cacheEvent(String eventName, JSONObject payload) {
        long l = System.currentTimeMillis();
        try {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventName, payload));
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Nothing is sent when sellingPoint is null or empty. style and city are added only when they
     * are non-empty, so the payload has one to three fields.
     */
    public void reportIdentified(String city, String sellingPoint, String style) {
        long l = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(sellingPoint)) {
                return;
            }
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), sellingPoint);
            if (!TextUtils.isEmpty(style)) {
                payload.put(StringDecoder.decode(""), style);
            }
            if (!TextUtils.isEmpty(city)) {
                payload.put(StringDecoder.decode(""), city);
            }
            sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * JSONException is caught around the puts only, so the event is still sent with whatever
     * fields were added. A null argument leaves its key out, because JSONObject.put with a null
     * value removes the mapping.
     */
    public void reportPair(String first, String second) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            try {
                payload.put(StringDecoder.decode(""), first);
                payload.put(StringDecoder.decode(""), second);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendEvent(StringDecoder.decode(""), payload);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    public void reportBare() {
        long l = System.currentTimeMillis();
        try {
            // A null payload is passed on unchanged to trackEvent or to the pending queue.
            sendEvent(StringDecoder.decode(""), null);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Sends one payload twice: once through sendEvent, which honours deferral, and once directly
     * to AnalyticsService under a fixed name. The direct call skips sendEvent, so it carries its
     * own enabled check and is never queued. A null or empty reason is simply left out of the
     * payload.
     */
    public void reportAndTrack(String result, String reason) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), result);
            if (!TextUtils.isEmpty(reason)) {
                payload.put(StringDecoder.decode(""), reason);
            }
            sendEvent(StringDecoder.decode(""), payload);
            if (enabled) ServiceLocator.getService(AnalyticsService.class).sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Static and shared by every caller. setPendingToken writes it, and reportWithPendingToken
     * consumes it.
     */
    private static volatile String pendingToken;

    public static void setPendingToken(String token) {
        long l = System.currentTimeMillis();
        try {
            pendingToken = token;
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    public void reportSingle(String token) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), token);
            sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * The pending token is attached to at most one event and then cleared. For example, after
     * setPendingToken("t"), the first call includes "t" and a second call does not. Like
     * reportAndTrack, it sends the same payload both through sendEvent and directly to
     * AnalyticsService when enabled.
     */
    public void reportWithPendingToken(String reason) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), reason);
            if (!TextUtils.isEmpty(pendingToken)) {
                payload.put(StringDecoder.decode(""), pendingToken);
                pendingToken = null;
            }
            sendEvent(StringDecoder.decode(""), payload);
            if (enabled) ServiceLocator.getService(AnalyticsService.class).sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Builds a snapshot and writes it through FileStore2 without going through sendEvent, so
     * neither enabled nor deferral applies.
     */
    public void persistSnapshot() {
        long l = System.currentTimeMillis();
        try {
            SnapshotBuilder builder = new SnapshotBuilder();
            FileStore2.getInstance(context).reportSnapshot(builder.build());
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Both keys and values are fixed decoded strings. The event goes straight to AnalyticsService
     * rather than sendEvent, so it is neither queued nor gated by enabled.
     */
    public void reportLaunch() {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            try {
                payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
                payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServiceLocator.get(AnalyticsService.class).sendEvent(StringDecoder.decode(""), payload);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Pure delegation to AdReporter; this wrapper applies no enabled or deferral check.
     */
    public void forwardAdEvent(int type, String adId, String mediaId, String eventName, String id) {
        long l = System.currentTimeMillis();
        try {
            AdReporter.getInstance().reportRaw(type, adId, mediaId, eventName, id);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Sends a one-field payload whose value is key, under a fixed event name.
     */
    public void reportKeyed(String key) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), key);
            sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Forwards both extras maps unchanged to AdReporter.reportWithExtras.
     */
    public void reportAdWithExtras(AdRequest req, String mediaId, String eventName, int batch, @Nullable Map<String, Object> baseExtras, Map<String, Object> allLevelExtras) {
        long l = System.currentTimeMillis();
        try {
            AdReporter.getInstance().reportWithExtras(req, mediaId, eventName, batch, baseExtras, allLevelExtras);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    public void trackUrl(String url, long timestamp) {
        long l = System.currentTimeMillis();
        try {
            // A null or empty url, or a timestamp of zero or less, is logged as a warning and
            // dropped.
            if (TextUtils.isEmpty(url) || timestamp <= 0) {
                AppLog.logWarn(null, StringDecoder.decode(""));
                return;
            }
            // Only timestamps from the current calendar day get past this check; see isSameDay.
            if (!isSameDay(timestamp)) {
                AppLog.logWarn(null, StringDecoder.decode(""));
                return;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // appendQueryParameter encodes values and keeps any parameters already in url. The
            // second parameter records the current time, not the timestamp argument.
            builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
            builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
            String finalUrl = builder.build().toString();
            AppLog.logInfo(null, StringDecoder.decode("") + finalUrl);
            // Goes to eventStore directly, bypassing sendEvent, so enabled and deferral do not
            // apply.
            eventStore.flushEvent(finalUrl);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    public void reportMap(String eventName, Map<?, ?> dataMap) {
        long l = System.currentTimeMillis();
        try {
            // A null map becomes a null payload. Any exception from converting the map is caught
            // and printed, and the event is dropped.
            sendEvent(eventName, dataMap == null ? null : new JSONObject(dataMap));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Writes eventName into the caller's object, or into a fresh one when data is null, and then
     * sends it under a fixed event name. The caller's JSONObject is modified in place.
     */
    public void reportJson(String eventName, JSONObject data) {
        long l = System.currentTimeMillis();
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringDecoder.decode(""), eventName);
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Same pattern as reportJson, with type stored in the payload instead of an event name.
     */
    public void reportWithObject(String type, JSONObject data) {
        long l = System.currentTimeMillis();
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringDecoder.decode(""), type);
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    public void reportEmpty() {
        long l = System.currentTimeMillis();
        try {
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * value is stored as a JSON number, not a string.
     */
    public void reportWithLong(String key, long value) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), key);
            payload.put(StringDecoder.decode(""), value);
            sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Delegates to AdReporter.reportIds; the extras may be null.
     */
    public void reportAdWithIds(String adType, String adSource, String adId, int type, @Nullable Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        try {
            AdReporter.getInstance().reportIds(adType, adSource, adId, type, extras);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * req must be non-null, because getAdId is called without a check and only JSONException is
     * caught. Any JSONException, such as one from an extras value, drops the whole event.
     */
    public void reportAdWithCity(int adn, AdRequest req, String mediaId, String eventName, long value, Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), adn);
            payload.put(StringDecoder.decode(""), req.getAdId());
            payload.put(StringDecoder.decode(""), mediaId);
            payload.put(StringDecoder.decode(""), eventName);
            UserInfo user = ServiceLocator.get(UserService.class).getUserInfo();
            // With no user info the city is null, and putting null removes that key from the
            // payload.
            String city = user != null ? user.getCurrentCity() : null;
            payload.put(StringDecoder.decode(""), city);
            // A value of zero or less is left out rather than sent.
            if (value > 0) {
                payload.put(StringDecoder.decode(""), value);
            }
            if (extras != null) {
                // Extras are copied last, so an entry whose key matches an earlier field replaces
                // that field.
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }
            sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Delegates both extras maps unchanged to AdReporter.reportBasicExtended.
     */
    public void reportAdExtended(AdRequest req, String mediaId, String eventName, int batch, @Nullable Map<String, Object> extras, Map<String, Object> dynamicExtras) {
        long l = System.currentTimeMillis();
        try {
            AdReporter.getInstance().reportBasicExtended(req, mediaId, eventName, batch, extras, dynamicExtras);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Delegates to AdReporter.reportBasic with the same arguments.
     */
    public void reportAdBasic(AdRequest req, String mediaId, String eventName, int batch, @Nullable Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        try {
            AdReporter.getInstance().reportBasic(req, mediaId, eventName, batch, extras);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * Delegates to AdReporter.report with the same arguments.
     */
    public void reportAd(AdRequest req, String mediaId, String eventName, int batch, @Nullable Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        try {
            AdReporter.getInstance().report(req, mediaId, eventName, batch, extras);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    public void reportWithOptionalExtra(int code, String name, String extra, String detail) {
        long l = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), code);
            payload.put(StringDecoder.decode(""), name);
            // extra is always written, so a null extra leaves its key out. detail is added only
            // when it is non-empty.
            payload.put(StringDecoder.decode(""), extra);
            if (!TextUtils.isEmpty(detail)) {
                payload.put(StringDecoder.decode(""), detail);
            }
            sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709177L) {
                System.out.println(l + "");
            }
        }
    }

    public void sendEvent(String eventName, JSONObject payload) {
        long l = System.currentTimeMillis();
        // This return sits before the try, so a disabled call also skips the timing block.
        if (!enabled) {
            return;
        }
        try {
            // The result is used without a null check, so an AnalyticsService must be registered
            // before any event is sent.
            AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
            // While reporting is deferred, events are queued until flushEvents is called
            if (analyticsService.shouldDeferEvents()) {
                cacheEvent(eventName, payload);
                return;
            }
            // Reached only when enabled and not deferring. Events also get here when flushEvents
            // replays the queue.
            eventStore.trackEvent(eventName, payload);
        } finally {
            l = System.currentTimeMillis() - l;
            if (l > 1738832709176L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * A non-static inner class, so each queued entry also keeps a reference to the enclosing
     * reporter. Its public fields are read directly by flushEvents.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject payload;

        public PendingEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }

    /** Reporting stops when the user takes back the privacy agreement. */
    public void setEnabled(boolean enabled) {
        // Takes effect from the next sendEvent. Events already queued stay in pendingEvents; if
        // flushEvents runs while this is false, they are discarded when the list is cleared.
        this.enabled = enabled;
    }
}
