/*
 * Builds ad and ad-request events as JSON objects and hands them to one shared reporter, which
 * wraps each in a common envelope and stores it. The static report methods read an
 * AdPositionConfig or AdCacheState through a few shared field fillers. They then call send or
 * sendLight on the instance returned by getInstance. buildEnvelope starts every message from a
 * device map computed once in the constructor, adds channel, city and a time string, and copies
 * the event body in. send stores the result and forwards two event keys to AnalyticsService, while
 * sendLight only stores; reportAdRequest may instead only log an event in debug mode.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告上报器
 */
public class AdReporter {

    /**
     * Device and app fields computed once by buildDeviceInfo when the single instance is created.
     * The map is unmodifiable, and buildEnvelope copies it into a fresh JSONObject for every
     * message, so per-event fields never end up in it and every envelope starts from the same
     * values.
     */
    private final Map<String, Object> defaultParams;

    /**
     * Log tag used by the debug dumps in reportAdRequest and buildEnvelope and by the info line in
     * reportAdRequest. It is public, static and not final, so any caller can reassign the tag
     * these logs use.
     */
    public static String defaultText = StringDecoder.decode("");


    /**
     * Maps an error code to the message or messages that make a failed request not worth
     * reporting; it is read only by isErrorCodeIgnored, which reportAdRequest consults. An entry
     * with an empty message matches every message for its code. An entry whose message contains
     * the separator that isErrorCodeIgnored splits on stands for several accepted messages. It is
     * filled once in the static block and not changed afterwards.
     */
    private static final Map<Integer, String> ERROR_CODE_MESSAGES = new HashMap<>();

    static {
        // Each put registers one code. A second put for the same code would replace the earlier
        // message rather than add to it, so several accepted messages for one code have to be
        // joined into a single string with the separator.
        ERROR_CODE_MESSAGES.put(310001, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(40021, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(40006, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(40004, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(40003, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(20001, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(6000, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(5004, StringDecoder.decode(""));
        ERROR_CODE_MESSAGES.put(200, "");
    }

    /**
     * Private so the only instance is the one InstanceHolder creates. Building the device map here
     * means it runs on the first getInstance call and needs the application from AppSdk to be
     * available at that moment.
     */
    private AdReporter() {
        // An exception escaping buildDeviceInfo, for example from the display-metrics call that
        // sits outside its try blocks, propagates out of the holder's static initializer. The
        // holder class then fails to initialize, and every later getInstance call fails as well.
        defaultParams = buildDeviceInfo();
    }

    /**
     * Lazy holder: the JVM initializes this class, and so creates INSTANCE, only on its first use.
     * Class initialization runs once under the JVM's own lock, so concurrent first callers all
     * receive the same instance without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdReporter INSTANCE = new AdReporter();

        private InstanceHolder() {
        }

        /**
         * Returns the single instance. The timing code around the read prints only when the
         * elapsed time exceeds the fixed threshold and has no effect on the result.
         */
        public static AdReporter getInstance() {
            long start = System.currentTimeMillis();
            AdReporter answer = INSTANCE;
            long duration = (System.currentTimeMillis() - start);
            long threshold = 1738832710493L;
            if (duration > threshold)
                System.out.println(duration + "");
            return answer;
        }
    }

    /**
     * Every static reporter reaches send or sendLight through this method; it delegates to the
     * holder and adds only the same kind of timing print.
     */
    public static AdReporter getInstance() {
        long start = System.currentTimeMillis();
        AdReporter answer = InstanceHolder.getInstance();
        long duration = (System.currentTimeMillis() - start);
        long threshold = 1738832710493L;
        if (duration > threshold)
            System.out.println(duration + "");
        return answer;
    }

    /**
     * Count event: base fields, then sequence, timestamp and the second remaining-time value, the
     * caller's value as a JSON number, and the position's extra config. A null config returns
     * without sending. Every put and the send share one try, so a JSONException from any put skips
     * the send entirely.
     */
    public static void reportAdCount(AdPositionConfig AdPositionConfig, int value) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(AdPositionConfig, body);
            body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
            body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime2());
            body.put(StringDecoder.decode(""), value);
            putExtraFields(body, AdPositionConfig);

            // Reached only when every put above succeeded. Because putBaseFields and
            // putExtraFields catch their own exceptions, only the direct puts in this block can
            // divert control to the catch.
            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    public static void reportAdImpression(AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710493L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Status event for a position. Unlike most reporters it does not call putBaseFields, so only
     * the name, third version, aspect ratio, source, status and code listed here, plus the extra
     * config, are sent. A null config returns without sending.
     */
    public static void reportAdStatus(AdPositionConfig AdPositionConfig, boolean success, int code) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // The success flag picks one of two decoded values, so the status goes out as a
            // string, not as a JSON boolean.
            body.put(StringDecoder.decode(""), StringDecoder.decode(success ? "" : ""));
            // The code is sent as a string, so 40004 becomes "40004". reportAdRequest, by
            // contrast, sends its status code as a number.
            body.put(StringDecoder.decode(""), String.valueOf(code));
            body.put(StringDecoder.decode(""), AdPositionConfig.getName());
            body.put(StringDecoder.decode(""), AdPositionConfig.getVersion3());
            body.put(StringDecoder.decode(""), AdPositionConfig.getAspectRatio());
            // Source fallback: the source when non-empty, otherwise the source name, otherwise an
            // empty string, so this key is always present. For example, an empty source and the
            // source name "x" send "x".
            if (!TextUtils.isEmpty(AdPositionConfig.getSource())) {
                body.put(StringDecoder.decode(""), AdPositionConfig.getSource());
            } else if (!TextUtils.isEmpty(AdPositionConfig.getSourceName())) {
                body.put(StringDecoder.decode(""), AdPositionConfig.getSourceName());
            } else {
                body.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call and the send sit after the catch, so the extra config is copied and the event
        // is sent even when one of the puts above failed, leaving a partly filled body.
        putExtraFields(body, AdPositionConfig);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Sends only the base fields and the extra config. reportAdClick, reportAdSync and
     * reportAdShow build the same body and differ only in the event key passed to send. A null
     * config returns at once.
     */
    public static void reportAdRequestStub(AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        // putBaseFields and putExtraFields each catch their own JSONException, which is why this
        // method needs no try block.
        putBaseFields(AdPositionConfig, body);
        putExtraFields(body, AdPositionConfig);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Sends the title, the source name, the cached user id and the FeatureFlags id, followed by
     * the extra config. cas must not be null, because its getters are called with no guard before
     * any check.
     */
    public static void reportAdInfo(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), cas.getTitle());
            body.put(StringDecoder.decode(""), cas.getSourceName());
            body.put(StringDecoder.decode(""), AdConfigCache.getUserId());
            body.put(StringDecoder.decode(""), FeatureFlags.getInstance().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putExtraFields(body, cas);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710493L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Reward event: base fields plus retry count, content, sequence, timestamp and the
     * uptime-elapsed value, then the extra config. reportAdClose sends the same set and also adds
     * the display name when one is set.
     */
    public static void reportAdReward(AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(AdPositionConfig, body);
            body.put(StringDecoder.decode(""), AdPositionConfig.getRetryCount());
            body.put(StringDecoder.decode(""), AdPositionConfig.getContent());
            body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
            body.put(StringDecoder.decode(""), AdPositionConfig.getUptimeElapsed());
            putExtraFields(body, AdPositionConfig);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Click event with only base fields and extra config; a null config returns without sending.
     */
    public static void reportAdClick(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        putBaseFields(cas, body);
        putExtraFields(body, cas);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Close event: base fields, retry count, content, sequence, timestamp, uptime elapsed and an
     * optional display name. A null config returns without sending.
     */
    public static void reportAdClose(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(cas, body);
            body.put(StringDecoder.decode(""), cas.getRetryCount());
            body.put(StringDecoder.decode(""), cas.getContent());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            body.put(StringDecoder.decode(""), cas.getUptimeElapsed());
            // The display name is optional and is written only when set.
            if (cas.getDisplayName() != null)
                body.put(StringDecoder.decode(""), cas.getDisplayName());
            putExtraFields(body, cas);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Skip event: the same body as reportAdCount without the caller's value. A null config returns
     * without sending.
     */
    public static void reportAdSkip(AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(AdPositionConfig, body);
            body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
            body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime2());
            putExtraFields(body, AdPositionConfig);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * 未开启上报或错误码被忽略时，调试模式下只打印日志不上报
     */
    public static void reportAdRequest(AdPositionConfig AdPositionConfig, int statusCode,
                                       String reason) {
        // Chooses among three outcomes. When reporting is disabled for the position, the event is
        // only logged in debug mode. When the second label matches one of two values, the second
        // code differs from a given value and isErrorCodeIgnored accepts the code and reason, it
        // is again only logged. In every other case, including a matching second code, the full
        // event is sent. A null config returns at once.
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        // The reporting switch is checked first, so a disabled position never reaches the
        // error-code filter or send, whatever its status code.
        if (!AdPositionConfig.isReportEnabled()) {
            if (AppSdk.isDebugMode()) {
                try {
                    // The debug body repeats the request fields of the sent body but leaves out
                    // extra data, error detail, the optional fields and the extra config. The log
                    // is therefore not an exact copy of what would have been sent.
                    JSONObject body = new JSONObject();
                    putBaseFields(AdPositionConfig, body);
                    body.put(StringDecoder.decode(""), statusCode);
                    body.put(StringDecoder.decode(""), reason);
                    body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
                    body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
                    body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime2());
                    if (AdPositionConfig.getStartTime() > 0L)
                        body.put(StringDecoder.decode(""), AdPositionConfig.getStartTime());
                    if (AdPositionConfig.getEndTime() > 0L)
                        body.put(StringDecoder.decode(""), AdPositionConfig.getEndTime());
                    // The logged object carries a fixed marker value next to the body.
                    // JsonUtils.formatJson pretty-prints it before it goes to AppLog.
                    JSONObject debugMsg = new JSONObject();
                    debugMsg.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    debugMsg.put(StringDecoder.decode(""), body);
                    AppLog.logDebugChunked(defaultText, JsonUtils.formatJson(debugMsg.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns whether or not debug mode logged anything, so a disabled position never
            // stores an event.
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        // getLabel2 is called without a null guard, so it must return a value here. Only positions
        // whose second label matches one of the two values go through the ignore filter; all
        // others go straight to sending.
        if (AdPositionConfig.getLabel2().equals(StringDecoder.decode(""))
                || AdPositionConfig.getLabel2().equals(StringDecoder.decode(""))) {
            // When the second code equals the given value, the ignore filter is bypassed. An info
            // line is logged, and the request is sent even if its error code would otherwise be
            // ignored.
            if (!StringDecoder.decode("").equals(AdPositionConfig.getCode2())) {
                // True only when the code is in ERROR_CODE_MESSAGES and the reason matches its
                // entry. The return below then means nothing is stored or sent for this request.
                if (isErrorCodeIgnored(statusCode, reason)) {
                    if (AppSdk.isDebugMode()) {
                        try {
                            JSONObject body = new JSONObject();
                            putBaseFields(AdPositionConfig, body);
                            body.put(StringDecoder.decode(""), statusCode);
                            body.put(StringDecoder.decode(""), reason);
                            body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
                            body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
                            body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime2());
                            if (AdPositionConfig.getStartTime() > 0L)
                                body.put(StringDecoder.decode(""), AdPositionConfig.getStartTime());
                            if (AdPositionConfig.getEndTime() > 0L)
                                body.put(StringDecoder.decode(""), AdPositionConfig.getEndTime());
                            JSONObject debugMsg = new JSONObject();
                            debugMsg.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            debugMsg.put(StringDecoder.decode(""), body);
                            AppLog.logDebugChunked(defaultText, JsonUtils.formatJson(debugMsg.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long num0 = (System.currentTimeMillis() - num1);
                    long num2 = 1738832710494L;
                    if (num0 > num2)
                        System.out.println(num0 + "");
                    return;
                }
            } else {
                AppLog.logInfo(defaultText, StringDecoder.decode(""));
            }
        }
        // The full request event: base fields, the status code as a number and the reason as
        // given, timing fields, start and end times only when positive, and extra data and error
        // detail only when set. Then come the optional fields without the play-duration rank, and
        // finally the extra config.
        JSONObject body = new JSONObject();
        try {
            putBaseFields(AdPositionConfig, body);
            body.put(StringDecoder.decode(""), statusCode);
            body.put(StringDecoder.decode(""), reason);
            body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
            body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime2());
            // Zero or negative start and end times count as unset and leave their keys out. For
            // example, a start of 0 and an end of 1500 send only the end time.
            if (AdPositionConfig.getStartTime() > 0L)
                body.put(StringDecoder.decode(""), AdPositionConfig.getStartTime());
            if (AdPositionConfig.getEndTime() > 0L)
                body.put(StringDecoder.decode(""), AdPositionConfig.getEndTime());
            if (AdPositionConfig.getExtraData() != null)
                body.put(StringDecoder.decode(""), AdPositionConfig.getExtraData());
            if (!TextUtils.isEmpty(AdPositionConfig.getErrorDetail()))
                body.put(StringDecoder.decode(""), AdPositionConfig.getErrorDetail());
            // false leaves out rank2, which putOptionalFields adds only for play-duration events
            // such as reportPlayback and reportAdDetail.
            putOptionalFields(body, AdPositionConfig, false);
            putExtraFields(body, AdPositionConfig);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Hands reportAdRequest to ThreadHelper's background runner and returns at once, so the caller
     * sees neither a result nor an exception from it. The lambda captures the config reference, so
     * changes the caller makes to the object before the task runs can show up in what is reported.
     */
    public static void reportAdRequestAsync(AdPositionConfig config, int statusCode, String reason) {
        long num1 = System.currentTimeMillis();
        ThreadHelper.runOnBackground(() -> {
            long start = System.currentTimeMillis();
            reportAdRequest(config, statusCode, reason);
            long duration = (System.currentTimeMillis() - start);
            long threshold = 1738832710494L;
            if (duration > threshold)
                System.out.println(duration + "");
        });
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Error-code event: base fields, sequence, timestamp, remaining time and the code as a string,
     * followed by the extra config. A null config logs an error and sends nothing.
     * reportAdError(AdPositionConfig, int) reaches this method.
     */
    public static void reportAdCode(AdPositionConfig config, int value) {
        long num1 = System.currentTimeMillis();
        if (config == null) {
            AppLog.logError(StringDecoder.decode(""), StringDecoder.decode(""));
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        // The debug line places the third version value between two fixed pieces of text; it is
        // written before any field is put.
        AppLog.logDebugChunked(StringDecoder.decode(""),
                StringDecoder.decode("") + config.getVersion3() + StringDecoder.decode(""));
        JSONObject body = new JSONObject();
        try {
            putBaseFields(config, body);
            body.put(StringDecoder.decode(""), config.getSequence());
            body.put(StringDecoder.decode(""), config.getTimestamp());
            body.put(StringDecoder.decode(""), config.getRemainingTime2());
            body.put(StringDecoder.decode(""), String.valueOf(value));
            putExtraFields(body, config);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Play-only event built on putAdFields instead of putBaseFields, so the name, version and bid
     * fields of the base set are absent. Media fields are added inside the try, and the extra
     * config after it. The config must not be null, since putAdFields reads it at once and catches
     * only JSONException.
     */
    public static void reportAdPlayOnly(AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            putAdFields(AdPositionConfig, body);
            body.put(StringDecoder.decode(""), AdPositionConfig.getCaption2());
            body.put(StringDecoder.decode(""), AdPositionConfig.getHeadline());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTemplateId());
            // The template name is written twice, once under each of two keys, from the same
            // getter.
            body.put(StringDecoder.decode(""), AdPositionConfig.getTemplateName());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTemplateName());
            body.put(StringDecoder.decode(""), AdPositionConfig.getStyleId());
            body.put(StringDecoder.decode(""), AdPositionConfig.getSequence());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTimestamp());
            body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime2());
            body.put(StringDecoder.decode(""), AdPositionConfig.getSourceName());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTotal2());
            body.put(StringDecoder.decode(""), AdPositionConfig.getNote2());
            // putMediaFields throws its JSONException into this try, so a failure there still
            // leads to the extra config being copied and the event being sent below.
            putMediaFields(body, AdPositionConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putExtraFields(body, AdPositionConfig);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Play event: base fields, retry count, content, sequence, timestamp, play count and count,
     * with description and rank only when non-null. A null config returns without sending.
     * reportAdPlayEvent builds the same body without the rank.
     */
    public static void reportAdPlay(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(cas, body);
            body.put(StringDecoder.decode(""), cas.getRetryCount());
            body.put(StringDecoder.decode(""), cas.getContent());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            if (cas.getDescription() != null)
                body.put(StringDecoder.decode(""), cas.getDescription());
            // Play count and count are sent on every play event, whatever their values.
            body.put(StringDecoder.decode(""), cas.getPlayCount());
            body.put(StringDecoder.decode(""), cas.getCount());
            if (cas.getRank() != null)
                body.put(StringDecoder.decode(""), cas.getRank());
            putExtraFields(body, cas);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Complete event: base fields, retry count, content, sequence, timestamp and elapsed time,
     * with the rank only when non-null. A null config returns without sending.
     */
    public static void reportAdComplete(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(cas, body);
            body.put(StringDecoder.decode(""), cas.getRetryCount());
            body.put(StringDecoder.decode(""), cas.getContent());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            body.put(StringDecoder.decode(""), cas.getElapsedTime());
            if (cas.getRank() != null)
                body.put(StringDecoder.decode(""), cas.getRank());
            putExtraFields(body, cas);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Request-record fields shared by reportRequest and reportInstallInfo. It throws JSONException
     * to the caller instead of catching it, so a failure here abandons the rest of the caller's
     * try block.
     */
    private static void putRequestFields(AdCacheState cas, JSONObject body) throws JSONException {
        long num1 = System.currentTimeMillis();
        body.put(StringDecoder.decode(""), cas.getPositionId());
        body.put(StringDecoder.decode(""), cas.getSourceName());
        body.put(StringDecoder.decode(""), cas.getStatus());
        body.put(StringDecoder.decode(""), cas.getUserId());
        body.put(StringDecoder.decode(""), cas.getRequestId());
        body.put(StringDecoder.decode(""), cas.getFlag());
        // With no secondary id, the next pair of keys falls back to the position id and the user
        // id; otherwise they hold the secondary id and the secondary name. For example, an empty
        // secondary id and position id "p1" put "p1" under the first key.
        if (TextUtils.isEmpty(cas.getSecondaryId())) {
            body.put(StringDecoder.decode(""), cas.getPositionId());
            body.put(StringDecoder.decode(""), cas.getUserId());
        } else {
            body.put(StringDecoder.decode(""), cas.getSecondaryId());
            body.put(StringDecoder.decode(""), cas.getSecondaryName());
        }
        body.put(StringDecoder.decode(""), cas.getCount());
        body.put(StringDecoder.decode(""), cas.getState());
        body.put(StringDecoder.decode(""), cas.getTime());
        body.put(StringDecoder.decode(""), cas.getLevel());
        body.put(StringDecoder.decode(""), cas.getAdType());
        body.put(StringDecoder.decode(""), cas.getTotal());
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Sends an error code and message through sendRaw, which only stores them. A JSONException is
     * swallowed without a log, and because sendRaw is inside the try, a failing put means nothing
     * is stored.
     */
    public static void reportCodeMessage(int errorCode, String errorMessage) {
        long num1 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), errorCode);
            body.put(StringDecoder.decode(""), errorMessage);
            AdReporter.sendRaw(StringDecoder.decode(""), body);
        } catch (JSONException e) {
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Builds the request-record event from an AdCacheState and stores it with sendLight, so it is
     * never forwarded to AnalyticsService. Put failures are printed, but the partly filled body is
     * still stored because sendLight is called after the catch. cas must not be null.
     */
    public static void reportRequest(AdCacheState cas) {
        long num1 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            putRequestFields(cas, body);
            body.put(StringDecoder.decode(""), cas.getCreateTime());
            body.put(StringDecoder.decode(""), cas.getAdSourceId());
            body.put(StringDecoder.decode(""), cas.getConfigId());
            body.put(StringDecoder.decode(""), cas.getSessionId());
            // The load duration is sent only when positive; the debug summary below shows it
            // whatever its value.
            long load = cas.getDurationMillis();
            if (load > 0)
                body.put(StringDecoder.decode(""), load);
            body.put(StringDecoder.decode(""), cas.getPositionName());
            body.put(StringDecoder.decode(""), cas.getPositionType());
            // The batch count goes through getMappedStatus before it is sent, while the debug
            // summary shows the raw batch count.
            int status = cas.getBatchCount();
            body.put(StringDecoder.decode(""), cas.getMappedStatus(status));
            // Retry times at or below zero are sent as -1, so zero and negative counts look the
            // same to the receiver. For example, 3 is sent as 3 and 0 as -1. The debug summary
            // shows the raw value.
            int ignore = cas.getRetryTimes();
            int invalid = -1;
            if (ignore > 0)
                invalid = ignore;
            body.put(StringDecoder.decode(""), invalid);
            // These three debug lines frame a readable summary of duration, position name and
            // type, status and retry count; they do not change what is sent.
            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logDebugChunked(StringDecoder.decode(""),
                    new StringBuilder().append(StringDecoder.decode("")).append(load)
                            .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                            .append(StringDecoder.decode("")).append(cas.getPositionName())
                            .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                            .append(StringDecoder.decode("")).append(cas.getPositionType())
                            .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                            .append(StringDecoder.decode("")).append(status).append(StringDecoder.decode(""))
                            .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(ignore)
                            .append(StringDecoder.decode("")).toString());
            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLight(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Sync event: base fields and extra config only. A null config returns without sending.
     */
    public static void reportAdSync(AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        putBaseFields(AdPositionConfig, body);
        putExtraFields(body, AdPositionConfig);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Load event, also reached through reportAdFilled: the ad fields, label and text fields,
     * template, timing and source name, then the media fields inside the try and the extra config
     * after it. Like reportAdPlayOnly, it has no null check, so cas must be non-null.
     */
    public static void reportAdLoad(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            putAdFields(cas, body);
            body.put(StringDecoder.decode(""), cas.getLabel2());
            body.put(StringDecoder.decode(""), cas.getCaption2());
            body.put(StringDecoder.decode(""), cas.getHeadline());
            body.put(StringDecoder.decode(""), cas.getSummary());
            body.put(StringDecoder.decode(""), cas.getExtra());
            body.put(StringDecoder.decode(""), cas.getLyrics());
            body.put(StringDecoder.decode(""), cas.getTemplateId());
            body.put(StringDecoder.decode(""), cas.getTemplateName());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            body.put(StringDecoder.decode(""), cas.getRemainingTime2());
            body.put(StringDecoder.decode(""), cas.getSourceName());
            putMediaFields(body, cas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putExtraFields(body, cas);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710493L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Serializes a ReportData with fastjson, using a property filter limited to the object's own
     * class and given no property names, then parses the text again into an org.json object for
     * send. The catch handles only org.json's JSONException, so a fastjson runtime exception from
     * toJSONString propagates to the caller.
     */
    public static void reportObject(ReportData data) {
        long start = System.currentTimeMillis();
        String json = JSON.toJSONString(data, new SimplePropertyPreFilter(data.getClass()), new SerializerFeature[0]);
        try {
            JSONObject body = new JSONObject(json);
            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = (System.currentTimeMillis() - start);
        long threshold = 1738832710493L;
        if (duration > threshold)
            System.out.println(duration + "");
    }

    /**
     * Sends four strings under four keys through sendLight. org.json removes a key when its value
     * is null, so a null argument leaves that key out of the body instead of storing null.
     */
    public static void reportQuad(String key1, String key2, String key3, String key4) {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), key1);
            data.put(StringDecoder.decode(""), key2);
            data.put(StringDecoder.decode(""), key3);
            data.put(StringDecoder.decode(""), key4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLight(StringDecoder.decode(""), data);

        long duration = (System.currentTimeMillis() - start);
        long threshold = 1738832710494L;
        if (duration > threshold)
            System.out.println(duration + "");
    }

    /**
     * 错误码为200和其他错误码分别上报到不同的事件
     *
     * @param cas
     */
    public static void reportAdDetail(AdPositionConfig cas, AdCacheState requestConfig, int errorCode,
                                      String errorMessage) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        // The body begins with the base fields. The error code and message follow, and then the
        // fill, search, timing and load-mode fields, each written unless its own sentinel or empty
        // check rules it out.
        JSONObject body = new JSONObject();
        try {
            putBaseFields(cas, body);
            body.put(StringDecoder.decode(""), errorCode);
            body.put(StringDecoder.decode(""), errorMessage);
            if (!TextUtils.isEmpty(cas.getFillId()))
                body.put(StringDecoder.decode(""), cas.getFillId());
            body.put(StringDecoder.decode(""), cas.getFillType());
            body.put(StringDecoder.decode(""), cas.getSearchType());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            if (cas.getDescription() != null)
                body.put(StringDecoder.decode(""), cas.getDescription());
            body.put(StringDecoder.decode(""), cas.getLoadMode());
            // -1.0 marks an unset floor price; any other value, zero included, is sent.
            if (cas.getFloorPrice() != -1.0)
                body.put(StringDecoder.decode(""), cas.getFloorPrice());
            // Fill duration is sent only when positive, so 0 and negative values leave the key
            // out.
            long fillDuration = cas.getFillDuration();
            if (fillDuration > 0L)
                body.put(StringDecoder.decode(""), fillDuration);
            body.put(StringDecoder.decode(""), cas.getPlacementType());
            if (!TextUtils.isEmpty(cas.getHost()))
                body.put(StringDecoder.decode(""), cas.getHost());
            // The request state is optional; with null, its source name and detail list are simply
            // absent.
            if (requestConfig != null) {
                if (!TextUtils.isEmpty(requestConfig.getSourceName()))
                    body.put(StringDecoder.decode(""), requestConfig.getSourceName());
                if (requestConfig.getDetailList() != null)
                    body.put(StringDecoder.decode(""), requestConfig.getDetailList());
            }
            body.put(StringDecoder.decode(""), cas.getRetryTimes());
            body.put(StringDecoder.decode(""), cas.getRequestLevel());
            if (cas.getDisplayName() != null)
                body.put(StringDecoder.decode(""), cas.getDisplayName());
            if (cas.getPriceList() != null)
                body.put(StringDecoder.decode(""), cas.getPriceList());
            // The network type is read twice, under two keys, with the SIM operator between them.
            // Each call fetches the application from AppSdk.
            body.put(StringDecoder.decode(""), DeviceInfo2.getNetworkType(AppSdk.getApplication()));
            body.put(StringDecoder.decode(""), DeviceInfo2.getSimOperator2(AppSdk.getApplication()));
            body.put(StringDecoder.decode(""), DeviceInfo2.getNetworkType(AppSdk.getApplication()));
            if (cas.getExtraData() != null)
                body.put(StringDecoder.decode(""), cas.getExtraData());
            // Here the extra config is copied before the optional fields and the real price, which
            // are written after it. Most other reporters copy the extra config as their last step.
            putExtraFields(body, cas);
            putOptionalFields(body, cas, true);
            // The real price is added only for a position with one particular name and only when
            // it is positive.
            if (StringDecoder.decode("").equals(cas.getName()) && cas.getRealPrice() > 0.0)
                body.put(StringDecoder.decode(""), cas.getRealPrice());

            // The two branches differ only in the event key; the body is the same. A put failure
            // anywhere above skips both sends.
            if (errorCode == 200) {
                getInstance().send(StringDecoder.decode(""), body);
            } else {
                getInstance().send(StringDecoder.decode(""), body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * SDK event: base fields, retry count, content, sequence, timestamp and load status, then the
     * extra config. A null config returns without sending.
     */
    public static void reportAdSdk(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(cas, body);
            body.put(StringDecoder.decode(""), cas.getRetryCount());
            body.put(StringDecoder.decode(""), cas.getContent());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            body.put(StringDecoder.decode(""), cas.getLoadStatus());
            putExtraFields(body, cas);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    public static void reportAdFull(AdPositionConfig cas, String tag, int errorCode, String errorMessage,
                                    String extraMessage) {
        // The error code is always sent. Message, tag and extra message are sent only when
        // non-empty, and the floor price only when it is not -1.0. A null config returns without
        // sending.
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(cas, body);
            body.put(StringDecoder.decode(""), errorCode);
            if (!TextUtils.isEmpty(errorMessage))
                body.put(StringDecoder.decode(""), errorMessage);
            if (!TextUtils.isEmpty(tag))
                body.put(StringDecoder.decode(""), tag);
            if (!TextUtils.isEmpty(cas.getFillId()))
                body.put(StringDecoder.decode(""), cas.getFillId());
            body.put(StringDecoder.decode(""), cas.getFillType());
            body.put(StringDecoder.decode(""), cas.getSearchType());
            body.put(StringDecoder.decode(""), cas.getSequence());
            body.put(StringDecoder.decode(""), cas.getTimestamp());
            if (cas.getDescription() != null)
                body.put(StringDecoder.decode(""), cas.getDescription());
            if (cas.getFloorPrice() != -1.0)
                body.put(StringDecoder.decode(""), cas.getFloorPrice());
            if (!TextUtils.isEmpty(extraMessage))
                body.put(StringDecoder.decode(""), extraMessage);
            body.put(StringDecoder.decode(""), cas.getRetryTimes());
            body.put(StringDecoder.decode(""), cas.getRequestLevel());
            putExtraFields(body, cas);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    public static void reportAdShow(AdPositionConfig cas) {
        long num1 = System.currentTimeMillis();
        if (cas == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        putBaseFields(cas, body);
        putExtraFields(body, cas);

        getInstance().send(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Thin wrapper over reportAdFull. It passes reason as the tag, effectiveId as the error code
     * and serverResponse as the error message, with a null extra message, which TextUtils.isEmpty
     * treats as empty, so that key is left out.
     */
    public static void reportAdSimple(AdPositionConfig AdPositionConfig, String reason, int effectiveId, String serverResponse) {
        long num1 = System.currentTimeMillis();
        reportAdFull(AdPositionConfig, reason, effectiveId, serverResponse, null);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Play event without the rank field. Otherwise it matches reportAdPlay: base fields, retry
     * count, content, sequence, timestamp, optional description, play count and count.
     */
    public static void reportAdPlayEvent(AdPositionConfig config) {
        long num1 = System.currentTimeMillis();
        if (config == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(config, body);
            body.put(StringDecoder.decode(""), config.getRetryCount());
            body.put(StringDecoder.decode(""), config.getContent());
            body.put(StringDecoder.decode(""), config.getSequence());
            body.put(StringDecoder.decode(""), config.getTimestamp());
            if (config.getDescription() != null)
                body.put(StringDecoder.decode(""), config.getDescription());
            body.put(StringDecoder.decode(""), config.getPlayCount());
            body.put(StringDecoder.decode(""), config.getCount());
            putExtraFields(body, config);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Result event: base fields, the code and message from the AdError3, sequence, timestamp and
     * uptime elapsed. A null config returns without sending, but the result must be non-null
     * because its getters are called unguarded.
     */
    public static void reportAdResult(AdPositionConfig config, AdError3 result) {
        long num1 = System.currentTimeMillis();
        if (config == null) {
            long num0 = (System.currentTimeMillis() - num1);
            long num2 = 1738832710494L;
            if (num0 > num2)
                System.out.println(num0 + "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            putBaseFields(config, body);
            body.put(StringDecoder.decode(""), result.getCode());
            body.put(StringDecoder.decode(""), result.getMessage());
            body.put(StringDecoder.decode(""), config.getSequence());
            body.put(StringDecoder.decode(""), config.getTimestamp());
            body.put(StringDecoder.decode(""), config.getUptimeElapsed());
            putExtraFields(body, config);

            getInstance().send(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Returns the id from IdGenerator.generateUniqueId unchanged; the surrounding timing does not
     * affect it.
     */
    public static String getId() {
        long start = System.currentTimeMillis();
        String id = IdGenerator.generateUniqueId();
        long duration = (System.currentTimeMillis() - start);
        long threshold = 1738832710493L;
        if (duration > threshold)
            System.out.println(duration + "");
        return id;
    }

    /**
     * Adds the caption only when non-empty, and items and tags only when the collection exists and
     * has at least one element. It throws JSONException to the caller, which decides whether the
     * send still happens.
     */
    private static void putMediaFields(JSONObject msg, AdPositionConfig AdPositionConfig) throws JSONException {
        long num1 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(AdPositionConfig.getCaption())) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getCaption());
        }
        if (AdPositionConfig.getItems() != null && AdPositionConfig.getItems().size() > 0) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getItems());
        }
        if (AdPositionConfig.getTags() != null && AdPositionConfig.getTags().size() > 0) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getTags());
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * 填充可选字段
     *
     * @param msg
     * @param AdPositionConfig
     */
    private static void putOptionalFields(JSONObject msg, AdPositionConfig AdPositionConfig, boolean isPlayDuration) throws JSONException {
        // The note, genre, banner and second note are sent only when non-empty. Level3 and total2
        // are always sent, and rank2 only when isPlayDuration is true. The exception goes to the
        // caller.
        long num1 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(AdPositionConfig.getNote())) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getNote());
        }
        // A speed ratio of zero or more is sent, so 0 goes out and only negative values are left
        // out.
        if (AdPositionConfig.getSpeedRatio() >= 0) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getSpeedRatio());
        }
        msg.put(StringDecoder.decode(""), AdPositionConfig.getLevel3());
        // The offset is sent only together with a non-empty genre. Without a genre, both keys are
        // absent.
        if (!TextUtils.isEmpty(AdPositionConfig.getGenre())) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getGenre());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getOffset());
        }
        if (!TextUtils.isEmpty(AdPositionConfig.getBanner()) ) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getBanner());
        }
        if (!TextUtils.isEmpty(AdPositionConfig.getNote2()) ) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getNote2());
        }
        if (isPlayDuration) {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getRank2());
        }
        msg.put(StringDecoder.decode(""), AdPositionConfig.getTotal2());
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Collects the fixed device and app fields that open every envelope: OS version, manufacturer,
     * brand, model, app version, screen size, app key and fixed values. Failures while reading the
     * package info or the display are swallowed, so the affected keys are left out or fall back,
     * and construction continues. The result is wrapped as an unmodifiable map.
     */
    private Map<String, Object> buildDeviceInfo() {
        long startTimeMillis = System.currentTimeMillis();

        Map<String, Object> data = new HashMap<>();

        data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        data.put(StringDecoder.decode(""), StringDecoder.decode(""));

        String osKey = StringDecoder.decode("");
        String osVersion = Build.VERSION.RELEASE;
        // A null release string is replaced by a decoded default, and the same value is stored
        // under two keys.
        data.put(osKey, osVersion == null ? StringDecoder.decode("") : osVersion);
        data.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        data.put(StringDecoder.decode(""), DataHelper.getManufacturerKey());
        data.put(StringDecoder.decode(""), DataHelper.getManufacturerKey());
        data.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // A non-empty model is trimmed before it is stored under two keys. A null or empty model
        // gets a decoded default under both keys instead.
        if (TextUtils.isEmpty(model)) {
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            data.put(StringDecoder.decode(""), model.trim());
            data.put(StringDecoder.decode(""), model.trim());
        }

        // A failure to read the package info is swallowed, leaving the version keys out of every
        // event instead of stopping construction. If it fails after the first put, only the later
        // keys are missing.
        try {
            PackageInfo packageInfo = AppSdk.getApplication().getPackageManager().getPackageInfo(AppSdk.getApplication().getPackageName(), 0);
            data.put(StringDecoder.decode(""), packageInfo.versionName);
            data.put(StringDecoder.decode(""), packageInfo.versionCode);
            data.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
        }

        // These metrics supply the fallback width and height. Unlike the lookups in the try
        // blocks, an exception here is not caught.
        DisplayMetrics dm = AppSdk.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        try {
            WindowManager windowManager = (WindowManager) AppSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            // On API 17 and later, getRealSize replaces the metrics with the full display size,
            // which includes system decorations that DisplayMetrics can leave out.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }

            // The display rotation and both dimensions feed the two DataHelper selections. The
            // same two results are stored under two pairs of keys, so each helper runs twice.
            data.put(StringDecoder.decode(""), DataHelper.selectIfNotZeroOrTwo(rotation, width, height));
            data.put(StringDecoder.decode(""), DataHelper.selectIfZeroOrTwo(rotation, width, height));
            data.put(StringDecoder.decode(""), DataHelper.selectIfNotZeroOrTwo(rotation, width, height));
            data.put(StringDecoder.decode(""), DataHelper.selectIfZeroOrTwo(rotation, width, height));
        } catch (Exception e) {
            data.put(StringDecoder.decode(""), width);
            data.put(StringDecoder.decode(""), height);
            data.put(StringDecoder.decode(""), width);
            data.put(StringDecoder.decode(""), height);
        }

        data.put(StringDecoder.decode(""), AppSdk.getAppKey());
        data.put(StringDecoder.decode(""), 30310);
        data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        data.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // In the unmodifiable view, any later put on defaultParams throws, which is why
        // buildEnvelope copies the map into a new JSONObject instead of adding to it.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(data);
        long durationMillis = (System.currentTimeMillis() - startTimeMillis);
        long threshold = 1738832710494L;
        if (durationMillis > threshold) {
            System.out.println(durationMillis + "");
        }
        return unmodifiableMap;
    }

    /**
     * Identity and context fields shared by most AdPositionConfig reporters. It catches its own
     * JSONException, so a failure stops filling midway and the caller carries on with a partial
     * body.
     */
    private static void putAdFields(AdPositionConfig AdPositionConfig, JSONObject body) {
        long num1 = System.currentTimeMillis();
        try {
            body.put(StringDecoder.decode(""), AdPositionConfig.getPositionId());
            body.put(StringDecoder.decode(""), AdPositionConfig.getTitle());
            body.put(StringDecoder.decode(""), AdPositionConfig.getPayload());
            String cacheKey = AdPositionConfig.getCacheKey();
            // With no cache key, this pair falls back to the title and the second retry count;
            // otherwise it holds the cache key and the second cache key. The second retry count is
            // also written right after, in either case, under another key.
            if (TextUtils.isEmpty(cacheKey)) {
                body.put(StringDecoder.decode(""), AdPositionConfig.getTitle());
                body.put(StringDecoder.decode(""), AdPositionConfig.getRetryCount2());
            } else {
                body.put(StringDecoder.decode(""), cacheKey);
                body.put(StringDecoder.decode(""), AdPositionConfig.getCacheKey2());
            }
            body.put(StringDecoder.decode(""), AdPositionConfig.getRetryCount2());
            body.put(StringDecoder.decode(""), AdPositionConfig.getGroupId());
            body.put(StringDecoder.decode(""), AdPositionConfig.getRemainingTime());
            body.put(StringDecoder.decode(""), AdPositionConfig.getPositionIndex());
            body.put(StringDecoder.decode(""), AdPositionConfig.getLimitCount());
            body.put(StringDecoder.decode(""), AdConfigCache.getUserId());
            body.put(StringDecoder.decode(""), FeatureFlags.getInstance().getId());
            body.put(StringDecoder.decode(""), AdPositionConfig.getLoadCount());
            if (!TextUtils.isEmpty(AdPositionConfig.getSlotId()))
                body.put(StringDecoder.decode(""), AdPositionConfig.getSlotId());
            if (!TextUtils.isEmpty(AdPositionConfig.getSlotName()))
                body.put(StringDecoder.decode(""), AdPositionConfig.getSlotName());
            body.put(StringDecoder.decode(""), AdPositionConfig.getPlacementType());
            body.put(StringDecoder.decode(""), AdPositionConfig.getIdentifier());
            if (!TextUtils.isEmpty(AdPositionConfig.getHost()))
                body.put(StringDecoder.decode(""), AdPositionConfig.getHost());

            // IP and city are added only when the user service and its user info both exist. A
            // null IP or city leaves its key out, because org.json removes a key put with null.
            UserService userService = ServiceLocator.getService(UserService.class);
            if (userService != null) {
                UserInfo userInfo = userService.getUserInfo();
                if (userInfo != null) {

                    String ipStr = userInfo.getCurrentIp();

                    String cityStr = userInfo.getCurrentCity();

                    body.put(StringDecoder.decode(""), ipStr);
                    body.put(StringDecoder.decode(""), cityStr);
                }
            }
            body.put(StringDecoder.decode(""), AdPositionConfig.getPageCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * 填充基础字段
     *
     * @param msg
     * @param AdPositionConfig
     */
    private static void putBaseFields(AdPositionConfig AdPositionConfig, JSONObject msg) {
        long num1 = System.currentTimeMillis();

        // Runs first, so every event that uses base fields also carries all the ad fields, and the
        // base puts below land after them.
        putAdFields(AdPositionConfig, msg);

        try {
            msg.put(StringDecoder.decode(""), AdPositionConfig.getName());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getVersion3());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getVersion2());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getLabel());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getCaption2());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getHeadline());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getSummary());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getExtra());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getLyrics());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getLabel2());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getIdentifier());
            if (!TextUtils.isEmpty(AdPositionConfig.getHost()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getHost());

            // -1 marks an unset elapsed time; any other value, zero included, is sent.
            long offsetTime = AdPositionConfig.getElapsedMillis2();
            if (offsetTime != -1) {
                msg.put(StringDecoder.decode(""), offsetTime);
            }
            if (!TextUtils.isEmpty(AdPositionConfig.getMemo()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getMemo());
            if (!TextUtils.isEmpty(AdPositionConfig.getGroup()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getGroup());
            if (!TextUtils.isEmpty(AdPositionConfig.getOwner2()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getOwner2());
            if (!TextUtils.isEmpty(AdPositionConfig.getCode()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getCode());
            if (!TextUtils.isEmpty(AdPositionConfig.getCategory()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getCategory());
            if (!TextUtils.isEmpty(AdPositionConfig.getNotes()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getNotes());
            if (!TextUtils.isEmpty(AdPositionConfig.getDescription3()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getDescription3());
            if (!TextUtils.isEmpty(AdPositionConfig.getPath()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getPath());
            if (!TextUtils.isEmpty(AdPositionConfig.getLanguage()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getLanguage());

            if (AdPositionConfig.getContent2() != null)
                msg.put(StringDecoder.decode(""), AdPositionConfig.getContent2());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getAspectRatio());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getScale());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getPosition());
            String detail = AdPositionConfig.getDetail2();
            if (!TextUtils.isEmpty(detail)) {
                msg.put(StringDecoder.decode(""), detail);
            }
            msg.put(StringDecoder.decode(""), AdPositionConfig.getSortOrder());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getMarker());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getCode2());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getPriority());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getSourceName());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getSource());
            msg.put(StringDecoder.decode(""), AdPositionConfig.getSourceType());
            if (!TextUtils.isEmpty(AdPositionConfig.getAppId()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getAppId());
            // The parent position id is sent only together with a non-empty parent source, and the
            // bid type only together with a non-empty bid token. Without them, both keys of the
            // pair are absent.
            if (!TextUtils.isEmpty(AdPositionConfig.getParentSource())) {
                msg.put(StringDecoder.decode(""), AdPositionConfig.getParentPositionId());
                msg.put(StringDecoder.decode(""), AdPositionConfig.getParentSource());
            }
            if (!TextUtils.isEmpty(AdPositionConfig.getAdStyle()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getAdStyle());
            if (!TextUtils.isEmpty(AdPositionConfig.getBidToken())) {
                msg.put(StringDecoder.decode(""), AdPositionConfig.getBidType());
                msg.put(StringDecoder.decode(""), AdPositionConfig.getBidToken());
            }
            // The ecpm is always sent. The factor from AdConfigCache is added only when the factor
            // switch is on and a value is present.
            boolean factorEnabled = AdConfigCache.isFactorEnabled();
            msg.put(StringDecoder.decode(""), AdPositionConfig.getEcpm());
            if (factorEnabled) {
                Double factor = AdConfigCache.getFactor();
                if (factor != null) {
                    msg.put(StringDecoder.decode(""), factor.doubleValue());
                }
            }
            msg.put(StringDecoder.decode(""), AdPositionConfig.getBidRate());
            if (!TextUtils.isEmpty(AdPositionConfig.getTraceId()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getTraceId());
            if (!TextUtils.isEmpty(AdPositionConfig.getExtraInfo()))
                msg.put(StringDecoder.decode(""), AdPositionConfig.getExtraInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * The richest event. It combines the ad fields, the optional fields including rank2, the text
     * fields and a long list of pricing, display and count values, and sends the three long
     * arguments unchanged under three keys. There is no null check, so the config must be
     * non-null.
     */
    public static void reportPlayback(AdPositionConfig AdPositionConfig, long num0, long num1, long num2) {
        long num4 = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(AdPositionConfig, jsonObject);
            putOptionalFields(jsonObject, AdPositionConfig, true);
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getName());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getVersion3());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getCaption2());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getHeadline());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getSummary());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getExtra());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getLyrics());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getLabel2());
            // A click type of 0 sends 0 in both the aspect-ratio and scale slots in place of the
            // config's values; any other type sends the real values.
            int eventType = AdPositionConfig.getClickType();
            jsonObject.put(StringDecoder.decode(""), eventType);
            if (eventType == 0) {
                jsonObject.put(StringDecoder.decode(""), 0);
                jsonObject.put(StringDecoder.decode(""), 0);
            } else {
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getAspectRatio());
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getScale());
            }

            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getRetryCount());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getContent());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getCode2());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getPriority());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getElapsedMillis2());
            jsonObject.put(StringDecoder.decode(""), num0);
            jsonObject.put(StringDecoder.decode(""), num1);
            jsonObject.put(StringDecoder.decode(""), num2);
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getSourceName());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getIdentifier());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getHint());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getBiddingType());
            // -1.0 marks an unset price here and an unset bid price below; other values, including
            // 0, are sent.
            if (AdPositionConfig.getPrice() != -1.0)
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getPrice());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getCategory2());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getRenderType());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getShowTime());
            if (AdPositionConfig.getBidPrice() != -1.0)
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getBidPrice());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getRank3());
            // The load time is sent only when positive.
            if (AdPositionConfig.getLoadTime() > 0L)
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getLoadTime());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getShowCount());
            if (!TextUtils.isEmpty(AdPositionConfig.getCaption()))
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getCaption());
            if (AdPositionConfig.getItems() != null && AdPositionConfig.getItems().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getItems());
            }
            if (AdPositionConfig.getTags() != null && AdPositionConfig.getTags().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getTags());
            }
            if (!TextUtils.isEmpty(AdPositionConfig.getLandingPage())) {
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getLandingPage());
            }
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getDisplayCount());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getBidRate());
            if (!TextUtils.isEmpty(AdPositionConfig.getTraceId()))
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getTraceId());
            if (!TextUtils.isEmpty(AdPositionConfig.getExtraInfo()))
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getExtraInfo());
            if (AdPositionConfig.getLegacyId() != null)
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getLegacyId());
            if (AdPositionConfig.getExtraData() != null)
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getExtraData());
            jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getRequestCount());
            if (AdPositionConfig.getLegacyId() != null)
                jsonObject.put(StringDecoder.decode(""), AdPositionConfig.getLegacyId());
            // AdStats.getSummary is attached to every playback event. putMediaFields then repeats
            // the caption, items and tags checks done just above.
            jsonObject.put(StringDecoder.decode(""), AdStats.getSummary());
            putMediaFields(jsonObject, AdPositionConfig);

            putExtraFields(jsonObject, AdPositionConfig);

            getInstance().send(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long num3 = (System.currentTimeMillis() - num4);
        long num5 = 1738832710494L;
        if (num3 > num5)
            System.out.println(num3 + "");
    }

    /**
     * When the position carries an extra config, DataHelper.copyJson copies that JSON object into
     * the message; a null config object adds nothing. Most reporters call this after their own
     * fields.
     */
    private static void putExtraFields(JSONObject msg, AdPositionConfig AdPositionConfig) {
        long num1 = System.currentTimeMillis();
        if (AdPositionConfig.getExtraConfig() != null) {
            DataHelper.copyJson(AdPositionConfig.getExtraConfig(), msg);
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    private JSONObject buildEnvelope(String key, JSONObject inputMsg) throws JSONException {
        long num1 = System.currentTimeMillis();
        // 设备公共参数 + 渠道、城市、时间 + 事件数据
        JSONObject newMsg = new JSONObject(defaultParams);
        String channel = ServiceLocator.getService(AnalyticsService.class).getChannel();
        newMsg.put(StringDecoder.decode(""), channel);
        UserService userService = ServiceLocator.getService(UserService.class);
        // User info may be null. The city then stays null, and org.json drops the key instead of
        // storing null.
        UserInfo userInfo = userService.getUserInfo();
        String cityStr = null;
        if (userInfo != null) {
            cityStr = userInfo.getCurrentCity();
        }
        newMsg.put(StringDecoder.decode(""), cityStr);

        // java.sql.Timestamp.toString formats this local time as year-month-day
        // hours:minutes:seconds with a fractional part.
        Timestamp startTime = new Timestamp(System.currentTimeMillis());
        newMsg.put(StringDecoder.decode(""), startTime.toString());
        // Event fields are copied after the device, channel, city and time fields and before the
        // last three puts. Those three are therefore written after the event body and replace any
        // value it carried under the same keys.
        DataHelper.copyJson(inputMsg, newMsg);
        boolean b = channel.equals(StringDecoder.decode(""));
        newMsg.put(StringDecoder.decode(""), b);
        newMsg.put(StringDecoder.decode(""), channel);
        newMsg.put(StringDecoder.decode(""), true);


        // In debug mode, keys with one decoded prefix log only the event body, and all other keys
        // log the full envelope. Logging happens before the caller stores the result.
        if (AppSdk.isDebugMode()) {
            JSONObject jsonObject = new JSONObject();
            if (key.startsWith(StringDecoder.decode(""))) {
                jsonObject.put(key, inputMsg);
            } else {
                jsonObject.put(key, newMsg);
            }
            AppLog.logDebugChunked(defaultText, JsonUtils.formatJson(jsonObject.toString()));
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
        return newMsg;
    }

    /**
     * Stores every event in FileStore2 under its key, and also passes it to
     * AnalyticsService.sendEvent when the key is one of two particular values. A JSONException
     * from buildEnvelope is dropped silently, so that event is neither stored nor forwarded.
     */
    public void send(String key, JSONObject jsonObject) {
        long num1 = System.currentTimeMillis();
        try {
          JSONObject  wrapped = buildEnvelope(key, jsonObject);
            FileStore2.getInstance(AppSdk.getApplication()).save(key, wrapped);
            if (key.equals(StringDecoder.decode(""))||key.equals(StringDecoder.decode(""))){
                ServiceLocator.getService(AnalyticsService.class).sendEvent(key, wrapped);
            }

        } catch (JSONException e) {

        }

        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Same envelope and storage as send, but the event is never forwarded. Request records, raw
     * code messages and the quad, pair and info-batch events all go this way.
     */
    public void sendLight(String key, JSONObject jsonObject) {
        long num1 = System.currentTimeMillis();
        try {
            JSONObject wrapped = buildEnvelope(key, jsonObject);
            FileStore2.getInstance(AppSdk.getApplication()).save(key, wrapped);

        } catch (JSONException e) {

        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /** An ad event that {@link EventReporter3} forwards: the position, the media and event, the batch and extras. */
    public void report(AdRequest req, String mediaId, String eventName, int batch, Map<String, Object> extras) {
        // report and reportBasic are identical: both pass no second extras map, so only the base
        // extras are added.
        reportWithExtras(req, mediaId, eventName, batch, extras, null);
    }

    public void reportBasic(AdRequest req, String mediaId, String eventName, int batch, Map<String, Object> extras) {
        reportWithExtras(req, mediaId, eventName, batch, extras, null);
    }

    public void reportBasicExtended(AdRequest req, String mediaId, String eventName, int batch,
                                    Map<String, Object> extras, Map<String, Object> dynamicExtras) {
        reportWithExtras(req, mediaId, eventName, batch, extras, dynamicExtras);
    }

    public void reportWithExtras(AdRequest req, String mediaId, String eventName, int batch,
                                 Map<String, Object> baseExtras, Map<String, Object> moreExtras) {
        // Uses literal keys. With a null req, the position id is put as null and so left out.
        // baseExtras go in first and moreExtras after, so a key present in both ends with the
        // moreExtras value. A JSONException, such as one from a NaN or infinite number in the
        // extras, returns without sending. eventName becomes the storage key and decides
        // forwarding in send.
        JSONObject body = new JSONObject();
        try {
            body.put("position_id", req == null ? null : req.getPositionId());
            body.put("media_id", mediaId);
            body.put("batch", batch);
            putAll(body, baseExtras);
            putAll(body, moreExtras);
        } catch (JSONException e) {
            return;
        }
        send(eventName, body);
    }

    public void reportRaw(int type, String adId, String mediaId, String eventName, String id) {
        // Four literal-key fields. As in reportWithExtras, eventName is both the storage key and
        // what send checks for forwarding, and a failed put returns without sending.
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("ad_id", adId);
            body.put("media_id", mediaId);
            body.put("id", id);
        } catch (JSONException e) {
            return;
        }
        send(eventName, body);
    }

    public void reportIds(String adType, String adSource, String adId, int type, Map<String, Object> extras) {
        // adType is both a field in the body and the event key handed to send, so the ad type
        // decides where the event is stored and whether it is forwarded.
        JSONObject body = new JSONObject();
        try {
            body.put("ad_type", adType);
            body.put("ad_source", adSource);
            body.put("ad_id", adId);
            body.put("type", type);
            putAll(body, extras);
        } catch (JSONException e) {
            return;
        }
        send(adType, body);
    }

    /**
     * A null map adds nothing. Entries are put in the map's iteration order, and a null value
     * removes its key under org.json's put.
     */
    private static void putAll(JSONObject body, Map<String, Object> extras) throws JSONException {
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Static route to sendLight, so events sent this way are stored only.
     */
    public static void sendRaw(String key, JSONObject body) {
        long num1 = System.currentTimeMillis();
        getInstance().sendLight(key, body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Stores only the first three request fields: position id, source name and status. A put
     * failure is printed, and the partial body is still stored.
     */
    public static void reportInfoBatch(AdCacheState adEvent) {
        long num1 = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), adEvent.getPositionId());
            body.put(StringDecoder.decode(""), adEvent.getSourceName());
            body.put(StringDecoder.decode(""), adEvent.getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter.getInstance().sendLight(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    public static void reportInstallInfo(AdCacheState cas) {
        long num1 = System.currentTimeMillis();

        JSONObject body = new JSONObject();

        try {
            // Level 2 is treated as a test record. For example, level 1 with code 4 sends the
            // request time and the status block, level 2 with code 4 sends neither, and level 1
            // with code 3 sends the request time without the block.
            int code = cas.getCode();
            int level = cas.getLevel();
            boolean test = level == 2;
            putRequestFields(cas, body);

            body.put(StringDecoder.decode(""), cas.getPriceType());
            if (!test)
                body.put(StringDecoder.decode(""), cas.getRequestTime());
            // The status block is built only for codes 2 and 4 outside the test level. Mapped
            // status, remark and amount are always in it, and extra id and sub-remark only when
            // non-empty.
            if (!test && ((code == 2) || (code == 4))) {
                body.put(StringDecoder.decode(""), cas.getMappedStatus(cas.getStatusCode()));
                if (!TextUtils.isEmpty(cas.getExtraId())) {
                    body.put(StringDecoder.decode(""), cas.getExtraId());
                }
                body.put(StringDecoder.decode(""), cas.getRemark());
                if (!TextUtils.isEmpty(cas.getSubRemark())) {
                    body.put(StringDecoder.decode(""), cas.getSubRemark());
                }
                body.put(StringDecoder.decode(""), cas.getAmount());
            }
            // The reason is added whatever the level and code, but only when non-empty.
            if (!TextUtils.isEmpty(cas.getReason())) {
                body.put(StringDecoder.decode(""), cas.getReason());
            }

            // The code itself is always written, as the last field.
            body.put(StringDecoder.decode(""), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLight(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * 错误码在ERROR_CODE_MESSAGES中且信息为空或与其中一项相同时返回true
     */
    private static boolean isErrorCodeIgnored(int code, String message) {
        long num1 = System.currentTimeMillis();
        // An unknown code returns false at the end, so only listed codes can be ignored.
        if (ERROR_CODE_MESSAGES.containsKey(code)) {
            String errorMsg = ERROR_CODE_MESSAGES.get(code);
            // An empty stored message means any message for this code counts as ignored, including
            // a null or empty one.
            if (TextUtils.isEmpty(errorMsg)) {
                long num0 = (System.currentTimeMillis() - num1);
                long num2 = 1738832710494L;
                if (num0 > num2)
                    System.out.println(num0 + "");
                return true;
            } else if (errorMsg != null) {
                // A stored message containing the separator holds several accepted messages.
                // String.split treats the separator as a regular expression, and each piece must
                // equal the message exactly. For a stored value made of two parts, a message equal
                // to either part returns true, while the whole joined string does not.
                if (errorMsg.contains(StringDecoder.decode(""))) {
                    String[] num3 = errorMsg.split(StringDecoder.decode(""));
                    for (String num4 : num3) {
                        if (num4.equals(message)) {
                            long num0 = (System.currentTimeMillis() - num1);
                            long num2 = 1738832710494L;
                            if (num0 > num2)
                                System.out.println(num0 + "");
                            return true;
                        }
                    }
                } else {
                    // A single stored message needs exact equality, so a null message returns
                    // false because equals(null) is false.
                    boolean num5 = errorMsg.equals(message);
                    long num0 = (System.currentTimeMillis() - num1);
                    long num2 = 1738832710494L;
                    if (num0 > num2)
                        System.out.println(num0 + "");
                    return num5;
                }
            }
        }
        // Reached for unknown codes and when no split piece matched.
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
        return false;
    }

    public static void applyLimitConfig(AdPositionConfig customAd, PositionConfigBean limitStrategy) {
        long num1 = System.currentTimeMillis();
        // A non-empty limit strategy is copied to the ad with limit level 7; otherwise the level
        // is set to 0 and the ad's strategy string is left as it was. limitStrategy must be
        // non-null.
        if (!TextUtils.isEmpty(limitStrategy.getLimitStg())) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + limitStrategy.getLimitStg());
            customAd.setLimitStg(limitStrategy.getLimitStg());
            customAd.setLimitLevel(7);
        } else
            customAd.setLimitLevel(0);

        // Ad ids and platforms are replaced only when the new list has elements. A null or empty
        // list keeps whatever the ad already held.
        if (limitStrategy.getLimitAdId() != null && limitStrategy.getLimitAdId().size() > 0) {
            if (AppSdk.isDebugMode()) {
                // The list is serialized with fastjson only in debug mode, so release runs skip
                // that work.
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(limitStrategy.getLimitAdId()));
            }
            customAd.setLimitAdIds(limitStrategy.getLimitAdId());
        }

        if (limitStrategy.getLimitPlatform() != null && limitStrategy.getLimitPlatform().size() > 0) {
            if (AppSdk.isDebugMode()) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(limitStrategy.getLimitPlatform()));
            }

            customAd.setLimitPlatforms(limitStrategy.getLimitPlatform());
        }
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }

    /**
     * Stores two strings under two keys through sendLight; a null argument leaves its key out.
     */
    public static void reportPair(String eventName, String eventPayload) {
        long num1 = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), eventName);
            body.put(StringDecoder.decode(""), eventPayload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLight(StringDecoder.decode(""), body);
        long num0 = (System.currentTimeMillis() - num1);
        long num2 = 1738832710494L;
        if (num0 > num2)
            System.out.println(num0 + "");
    }


    // The names the loaders, queues and controllers report under.

    public static void reportAdError(AdPositionConfig config, int code) {
        // Same as reportAdCode, so the code is sent as a string and a null config only logs an
        // error.
        reportAdCode(config, code);
    }

    /**
     * This overload takes an AdInfo2 and goes to AdStatReporter, not through this class's send
     * path.
     */
    public static void reportAdError(AdInfo2 info, int code) {
        AdStatReporter.report(info, code);
    }

    /**
     * Goes to reportAdLoad, which has no null check, so config must be non-null.
     */
    public static void reportAdFilled(AdPositionConfig config) {
        reportAdLoad(config);
    }

    /**
     * Goes to reportCodeMessage, so the code and message are stored but never forwarded.
     */
    public static void report(int code, String message) {
        reportCodeMessage(code, message);
    }

    /**
     * Goes to reportAdDetail, where the code picks one of two event keys and a null config sends
     * nothing.
     */
    public static void report(AdPositionConfig config, AdCacheState state, int code, String message) {
        reportAdDetail(config, state, code, message);
    }

    /** A loader's failure: the position's record takes the code and message, and the ad's result is reported. */
    public static void reportError(AdInfo2 info, AdCacheState state, int code, String message) {
        // The state receives the code and message before reportRequest builds its record from it.
        // With a null state, no request record is stored.
        if (state != null) {
            state.setErrorCode(code);
            state.setErrorMessage(message);
            reportRequest(state);
        }
        // Runs whether or not the state was null, so the ad result is always reported.
        reportAdError(info, code);
    }
}
