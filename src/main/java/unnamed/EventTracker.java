/*
 * Collects analytics events, adds shared device and app properties to them, and hands them to
 * `Uploader`, while keeping a persistent JSON cache whose contents are merged into every enriched
 * event. Tracking calls go through `recordEvent` into `sendEvent`, which drops events when
 * disabled and queues them in `pendingEvents` while `isPrivacyAgreed` returns true. Otherwise
 * `sendEvent` either builds an enriched payload from `baseInfo`, cache and event data, or uploads
 * the raw data with listeners. `init(false)` rebuilds `deviceId` and `baseInfo` and then replays
 * the queue. The cache methods each do their read-modify-write while holding the `cache` monitor.
 */
package unnamed;

import com.android.volley.Response;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件记录器，负责埋点事件的缓存与上报。
 */
public class EventTracker {
    /**
     * Volatile so a `setEnabled` call on one thread is seen by `sendEvent` on another; when false,
     * events are dropped outright, not queued.
     */
    private volatile boolean enabled = true;

    /** Tracking stops when the user takes back the privacy agreement. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private static final String TAG = StringDecoder.decode("");

    /**
     * Stays null until the constructor or `init` sets it; `buildBaseInfo` adds it only when
     * non-empty, so it must be assigned before `baseInfo` is rebuilt.
     */
    private String deviceId = null;

    /**
     * Unmodifiable map produced by `buildBaseInfo` and replaced whole by `init`, never changed in
     * place; `sendEvent` copies it into a fresh `JSONObject` for each event.
     */
    private Map<String, Object> baseInfo;
    /**
     * Every read and write of the cache, including the read in `sendEvent`, holds this object's
     * monitor, so a merge or removal cannot interleave with another.
     */
    private final JsonCache cache;
    private final Session session;
    /**
     * Created on first `addPending`; adds and the replay in `init` both lock the list, so an event
     * added during a replay waits, lands after `clear`, and is kept.
     */
    private List<PendingEvent> pendingEvents;

    private EventTracker() {
        // `deviceId` and `baseInfo` are built here only when `isPrivacyAgreed` returns false;
        // otherwise both stay null until `init(false)`.
        if (!PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            this.deviceId = DeviceInfo2.getSecureId(AppSdk.getApplication());
            this.baseInfo = buildBaseInfo();
        }
        this.cache = new JsonCache();
        this.session = new Session();
    }

    /**
     * Shared path for the `track*` methods and the replay in `init`: forwards to `sendEvent` with
     * no listeners.
     */
    private void recordEvent(String type, String name, JSONObject data) {
        long now = System.currentTimeMillis();
        sendEvent(type, name, data, null, null);
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    /**
     * Returns true when the session has no id; otherwise formats `time` with a lazily created,
     * reused formatter and reports whether the session id equals that string exactly.
     */
    private boolean isSameDate(long time) {
        long now = System.currentTimeMillis();
        String sessionId = session.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            long time1 = System.currentTimeMillis() - now;
            if (time1 > 1738832710690L) {
                System.out.println(time1+"");
            }
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        boolean equals = sessionId.equals(dateFormat.format(time));
        long time1 = System.currentTimeMillis() - now;
        if (time1 > 1738832710690L) {
            System.out.println(time1+"");
        }
        return equals;
    }

    private SimpleDateFormat dateFormat;

    /**
     * The instance is built when `Holder` is first initialized, on the first `get`; JVM class
     * initialization runs once, so only one tracker is constructed even with concurrent first
     * callers.
     */
    public static class Holder {
        private static final EventTracker INSTANCE = new EventTracker();

        private Holder() {
        }

        public static EventTracker get() {
            long now = System.currentTimeMillis();
            EventTracker eventTracker = INSTANCE;
            long time = System.currentTimeMillis() - now;
            if (time > 1738832710689L) {
                System.out.println(time+"");
            }
            return eventTracker;
        }
    }

    public static EventTracker getInstance() {
        long now = System.currentTimeMillis();
        EventTracker eventTracker = Holder.get();
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }

        return eventTracker;
    }

    /**
     * Stores the type, name and data unchanged, with no base info, so `init` can later send them
     * through `recordEvent` in the same form.
     */
    private void addPending(String breath, String eventName, JSONObject eventData) {
        long now = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(breath, eventName, eventData));
        }
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    /**
     * `name` holds the event type and `key` holds the event name; `init` passes them back in that
     * order.
     */
    public class PendingEvent {
        public String name;
        public String key;
        public JSONObject data;

        public PendingEvent(String breath, String eventName, JSONObject eventData) {
            this.name = breath;
            this.key = eventName;
            this.data = eventData;
        }
    }

    public interface Keys {
        String KEY_ONE = StringDecoder.decode("");
        String KEY_TWO = StringDecoder.decode("");
        String KEY_THREE = StringDecoder.decode("");
    }

    /**
     * Each group of properties is guarded separately: if the analytics service lookup throws, the
     * channel and SDK values are left out but the OS, model, app version and screen entries are
     * still added.
     */
    private Map<String, Object> buildBaseInfo() {
        long now = System.currentTimeMillis();
        Map<String, Object> base = new HashMap<>();
        String pkg = StringDecoder.decode("");

        base.put(StringDecoder.decode(""), pkg);
        try {
            AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
            base.put(StringDecoder.decode(""), analyticsService.getChannelId());
            base.put(StringDecoder.decode(""), analyticsService.getSDKVersionCode());
            base.put(StringDecoder.decode(""), analyticsService.getSDKVersionCode());
        } catch (Exception ignored) {
        }
        String versionName = StringDecoder.decode("");
        String releaseVersion = android.os.Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed fallback so the key is always present.
        base.put(versionName, (releaseVersion == null) ? StringDecoder.decode("") : releaseVersion);
        base.put(StringDecoder.decode(""), ReportUtils.getManufacturerKey());
        String MODEL = android.os.Build.MODEL;
        // An empty or null model gets a fixed fallback; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(MODEL)) {
            base.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            base.put(StringDecoder.decode(""), MODEL.trim());
        }

        try {
            // On failure the error is logged and the version key is simply absent.
            PackageInfo pInfo = AppSdk.getApplication().getPackageManager().getPackageInfo(AppSdk.getApplication().getPackageName(), 0);
            base.put(StringDecoder.decode(""), pInfo.versionName);
        } catch (Exception e) {
            AppLog.logError(TAG, StringDecoder.decode(""));
            AppLog.logException(TAG, e);
        }

        // Starts from the display metrics values; on API 17 and above `getRealSize` replaces them
        // with the display's real size.
        DisplayMetrics dm = AppSdk.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AppSdk.getApplication()
                    .getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Both values are chosen by `ReportUtils` from the rotation, width and height; if any
            // step in this block throws, the raw width and height are stored under the two keys
            // instead.
            base.put(StringDecoder.decode(""),
                    ReportUtils.selectIfNotZeroOrTwo(rotation, width, height));
            base.put(StringDecoder.decode(""),
                    ReportUtils.selectIfZeroOrTwo(rotation, width, height));
        } catch (Exception e) {
            base.put(StringDecoder.decode(""), width);
            base.put(StringDecoder.decode(""), height);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            base.put(StringDecoder.decode(""), deviceId);
        }
        // Wrapped so no caller can change the shared map between rebuilds.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(base);

        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
        return unmodifiableMap;
    }

    /**
     * Three outcomes: disabled drops, privacy state true queues, and otherwise the type picks
     * between enrichment plus `Uploader.put` and a direct upload that passes the listeners.
     */
    private void sendEvent(String type, String eventName, JSONObject eventData,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        if (!enabled) {
            return;
        }
        // Queued events are sent later by `init(false)`, which rebuilds `baseInfo` first.
        if (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            addPending(type, eventName, eventData);
            long time = System.currentTimeMillis() - now;
            if (time > 1738832710690L) {
                System.out.println(time+"");
            }
            return;
        }
        try {
            if (StringDecoder.decode("").equals(type)) {
                // 在发送的数据中加上数据基座中的基础 baseInfo 信息；通过合并事件数据、基础数据、缓存，得到最终的 json 值
                JSONObject json = new JSONObject(baseInfo);
                // Sources are copied in a fixed order: `baseInfo` (in the constructor call above),
                // then the cache, then the event data.
                synchronized (cache) {
                    ReportUtils.copyJson(cache.read(), json);
                }
                ReportUtils.copyJson(eventData, json);
                // The channel is recorded twice: as a flag from comparing it with a fixed value,
                // and as the raw string.
                String realChannel = ServiceLocator.getService(AnalyticsService.class).getChannel();
                json.put(StringDecoder.decode(""),
                        realChannel.equals(StringDecoder.decode("")));
                json.put(StringDecoder.decode(""), realChannel);

                long currentTimeMillis = System.currentTimeMillis();
                // Compares the session id with today's formatted time; a session without an id
                // also yields true.
                json.put(StringDecoder.decode(""),
                        isSameDate(currentTimeMillis));
                // When the merged JSON has this key and `baseInfo` holds its source key, the
                // `baseInfo` value overwrites whatever the cache or event data put there.
                if (json.has(StringDecoder.decode(""))
                        && baseInfo.containsKey(StringDecoder.decode(""))) {
                    json.put(StringDecoder.decode(""),
                            baseInfo.get(StringDecoder.decode("")));
                }
                // 调试模式下输出格式化后的事件数据
                if (AppSdk.isDebugMode()) {
                    // Wraps the payload under the event name only for the formatted debug log; the
                    // uploaded object is `json` itself.
                    JSONObject json1 = new JSONObject();
                    json1.put(eventName, json);
                    AppLog.logDebugChunked(StringDecoder.decode(""),
                            JsonUtils.formatJson(json1.toString()));
                }
                // Only this branch carries `baseInfo` and cache data; the event name goes to
                // `Uploader` with the payload.
                Uploader.getInstance().put(eventName, json);
            } else {
                // Only a copy of the event data is sent, with no base info or cache; a type
                // matching neither string below is silently discarded.
                JSONObject json = new JSONObject();
                ReportUtils.copyJson(eventData, json);
                if (StringDecoder.decode("").equals(type)) {
                    Uploader.getInstance()
                            .uploadWithResponse(json, successListener, errorListener);
                } else if (StringDecoder.decode("").equals(type)) {
                    Uploader.getInstance().upload(json, successListener, errorListener);
                }
            }
        } catch (JSONException e) {
            // A JSON failure is printed and swallowed, so neither listener is called for it.
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    /**
     * 上报自定义数据
     */
    public void trackEvent(String eventName, JSONObject eventData) {
        long now = System.currentTimeMillis();
        recordEvent(StringDecoder.decode(""), eventName, eventData);
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }


    /**
     * 为 false 时刷新设备信息与基础信息，并补发暂存的事件
     *
     * @param shouldWait 为 true 时不做任何处理
     */
    public void init(boolean shouldWait) {
        long now = System.currentTimeMillis();
        if (shouldWait) {
            long time = System.currentTimeMillis() - now;
            if (time > 1738832710690L) {
                System.out.println(time+"");
            }
            return;
        }
        // `deviceId` is refreshed first so `buildBaseInfo` includes the current id; the pending
        // events are replayed only after `baseInfo` is rebuilt.
        deviceId = DeviceInfo2.getSecureId(AppSdk.getApplication());
        baseInfo = buildBaseInfo();

        //这里加了同步，因为这个需要和addPending进行同步操作
        if (pendingEvents != null) {
            synchronized (pendingEvents) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    recordEvent(pendingEvent.name, pendingEvent.key, pendingEvent.data);
                }
                // Cleared only after every queued event has gone back through `recordEvent`, while
                // the lock is still held.
                pendingEvents.clear();
            }
        }
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    /**
     * 返回缓存数据
     */
    public JSONObject getJson() {
        long now = System.currentTimeMillis();
        // 读写都需要使用同步锁
        synchronized (cache) {
            // Returns whatever `cache.read` yields; callers get it after the lock is released.
            JSONObject read = cache.read();
            long time = System.currentTimeMillis() - now;
            if (time > 1738832710690L) {
                System.out.println(time+"");
            }

            return read;
        }
    }

    /**
     * 上报数据的相关逻辑
     *
     * @param param 参数，以 json 格式提交
     */
    public void uploadData(JSONObject param,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        // Passes a null event name and forwards both listeners, which only the non-enriched branch
        // of `sendEvent` uses.
        sendEvent(StringDecoder.decode(""), null, param, successListener, errorListener);
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    /**
     * 上报自定义数据
     *
     * @param name 需要统计的行为
     */
    public void trackName(String name) {
        long now = System.currentTimeMillis();
        // Sends the name with an empty data object, so the payload holds only base info, cache and
        // the derived fields.
        recordEvent(StringDecoder.decode(""), name, new JSONObject());
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }


    /**
     * 上报自定义数据
     *
     * @param param 需要统计的参数
     */
    public void trackData(JSONObject param) {
        long now = System.currentTimeMillis();
        // No event name is given; the data alone goes through `recordEvent`.
        recordEvent(StringDecoder.decode(""), null, param);
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }


    /**
     * 合并缓存
     */
    public void mergeCache(JSONObject data) {
        long now = System.currentTimeMillis();
        // A null argument leaves the cache untouched.
        if (data == null) {
            long time = System.currentTimeMillis() - now;
            if (time > 1738832710690L) {
                System.out.println(time+"");
            }
            return;
        }
        synchronized (cache) {
            JSONObject cacheData = cache.read();
            // `data` is merged into the cached object by `ReportUtils` and the result is written
            // back, all under the lock, so two concurrent merges cannot lose each other's keys.
            ReportUtils.mergeJsonIgnoreCase(data, cacheData);
            cache.write(cacheData);
        }
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    public void removeCache(String key) {
        long now = System.currentTimeMillis();
        synchronized (cache) {
            JSONObject cacheData = cache.read();
            // Removing a key that is absent leaves the object unchanged, yet it is still written
            // back.
            cacheData.remove(key);
            cache.write(cacheData);
        }
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

    public void clearCache() {
        long now = System.currentTimeMillis();
        synchronized (cache) {
            // Replaces the stored cache with an empty object rather than removing keys one by one.
            cache.write(new JSONObject());
        }
        long time = System.currentTimeMillis() - now;
        if (time > 1738832710690L) {
            System.out.println(time+"");
        }
    }

}
