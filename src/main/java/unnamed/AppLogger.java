/*
 * Writes debug diagnostics for the ad SDK through AppLog. Every method except log and error
 * returns at once unless AppSdk.isDebugMode() is true. Each message is built from
 * StringDecoder.decode pieces around the caller's values, and is logged at info or error level
 * depending on flags or on state read from AppSdk, AdRepository, AdConfigCache,
 * PrivacyPolicyManager and the passed objects. The only shared state is shownIds, which
 * logUniqueEvent fills so that each position ID is reported once per process. logSessionState also
 * schedules two delayed checks through ThreadHelper that log after it has returned.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * Has only static members, so callers use it without an instance and all calls share the one
 * shownIds set.
 */
public class AppLogger {
    // 已输出过的广告位 ID，避免重复输出
    public static HashSet<String> shownIds;

    /**
     * Goes straight to android.util.Log at debug level with no debug-mode gate, so unlike most
     * methods here it logs in every mode.
     */
    public static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /**
     * Passes the exception to Log.e, so its stack trace is printed after the message; like log, it
     * is not gated by debug mode.
     */
    public static void error(String tag, Exception e, String message) {
        android.util.Log.e(tag, message, e);
    }

    /**
     * Logs the message wrapped between two decoded pieces at info level.
     */
    public static void logInfo(String message) {
        long startTime = System.currentTimeMillis();
        // Debug gate: outside debug mode nothing is decoded or concatenated, so the string work
        // below costs nothing in normal runs.
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, StringDecoder.decode("") + message + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Takes no input, so every call logs the same decoded text at info level.
     */
    public static void logNotice() {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Logs a position only the first time it is seen. The first call with a given position ID
     * records it and logs; later calls with the same ID log nothing. A null request logs nothing
     * but still creates the set.
     */
    public static void logUniqueEvent(AdLoader request) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        // Created lazily, after the debug gate, so the set exists only once debug logging has run.
        if(shownIds == null) {
            shownIds = new HashSet<>();
        }
        if(request != null) {
            // The check comes before the add and the cache lookup, so a repeat position skips the
            // AdRepository lookup as well.
            if(!shownIds.contains(request.getPositionId())) {
                shownIds.add(request.getPositionId());
                // Prefers the cached item's ID and falls back to the loader's ad source. For
                // example, if position P has a cached item, the item's ID is logged; if nothing is
                // cached for P, request.getAdSource() is logged instead.
                AdRepository.AdCachedItem item = AdRepository.getCachedItem(request.getPositionId());
                String logTag = StringDecoder.decode("");
                AppLog.logInfo(logTag, StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode("") + (item != null ? item.getId() : request.getAdSource()));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 输出跟踪日志
     */
    public static void logTrace(String message) {
        // Same shape as logInfo: the message between two decoded pieces, at info level.
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, StringDecoder.decode("") + message + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * When info is null, the whole code-and-message part becomes an empty string, so only the
     * source and its surrounding pieces are logged.
     */
    public static void logSourced(String source, AdError3 info) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, StringDecoder.decode("") + source + StringDecoder.decode("") + (info != null ? StringDecoder.decode("") + info.getCode() + StringDecoder.decode("") + info.getMessage() : ""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 输出错误代码和消息
     */
    public static void logCodeMessage(int code, String message, boolean isError, boolean isShowDetail) {
        // Looks up extra text for six known codes (5, 6, 7, 10, 10029 and 10030). Any other code
        // gets an empty suffix. For example, code 10 gets its own decoded piece, while code 11
        // leaves temp as "".
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        String temp = "";
        if(5 == code) {
            temp = StringDecoder.decode("");
        }else if(6 == code) {
            temp = StringDecoder.decode("");
        }else if(7 == code) {
            temp = StringDecoder.decode("");
        }else if(10 == code) {
            temp = StringDecoder.decode("");
        }else if(10029 == code) {
            temp = StringDecoder.decode("");
        }else if(10030 == code) {
            temp = StringDecoder.decode("");
        }

        String logTag = StringDecoder.decode("");
        // The level is info only when isError is false and isShowDetail is true. For example,
        // (false, true) logs info, while (true, any) and (false, false) both log error.
        if(isError) {
            AppLog.logError(logTag, StringDecoder.decode("") + code + temp + StringDecoder.decode("") + message + StringDecoder.decode(""));
        }else if(isShowDetail) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + code + temp + StringDecoder.decode("") + message + StringDecoder.decode(""));
        }else {
            AppLog.logError(logTag, StringDecoder.decode("") + code + temp + StringDecoder.decode("") + message + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 输出状态码日志
     *
     * @param status 状态码
     * @param message 描述
     */
    public static void logErrorCode(int status, String message) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        String temp = "";
        // Status 183002 adds three pieces, with the middle one chosen by whether the config's log
        // mode equals 1. Status 183004 adds one piece, and other statuses add nothing.
        // AppSdk.getConfig() is read only in the 183002 branch, and every status is logged at info
        // level.
        if(183002 == status) {
            temp = StringDecoder.decode("") + StringDecoder.decode((AppSdk.getConfig().getLogMode() == 1 ? "" : "")) + StringDecoder.decode("");
        }else if(183004 == status) {
            temp = StringDecoder.decode("");
        }

        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, StringDecoder.decode("") + status + StringDecoder.decode("") + message + temp);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logPositionStage(String positionId, String message) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The strategy ID is appended only when AdConfigCache has a config for this position. With
        // no config, the line goes straight from the position ID to the message.
        String info = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        if(config != null) {
            info += StringDecoder.decode("") + config.getStgId();
        }
        info += StringDecoder.decode("") + message;
        // message must be non-null, since contains is called on it. Only the first matching branch
        // appends its suffix, so when a message matches more than one group, the earlier check
        // wins.
        if(message.contains(StringDecoder.decode(""))) {
            info += StringDecoder.decode("");
        }else if(message.contains(StringDecoder.decode("")) || message.contains(StringDecoder.decode("")) || message.contains(StringDecoder.decode(""))) {
            info += StringDecoder.decode("");
        }else if(message.contains(StringDecoder.decode("")) || message.contains(StringDecoder.decode(""))) {
            info += StringDecoder.decode("");
        }else if(message.contains(StringDecoder.decode(""))) {
            info += StringDecoder.decode("");
        }
        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, info);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logSessionState(PreloadHandle handle) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A null handle stops the method before anything is logged or scheduled.
        if(handle == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        String logTag = StringDecoder.decode("");
        AppLog.logInfo(logTag, StringDecoder.decode(""));
        String msg = StringDecoder.decode("") + StringDecoder.decode((handle.getMode() == 1 ? "" : "")) + StringDecoder.decode((handle.isRunning() ? "" : ""));
        // Logs error unless the mode is 1 and the handle is not running. For example, mode 1 and
        // not running logs info, while mode 2, or mode 1 while running, logs error with an extra
        // piece.
        if(handle.getMode() != 1 || handle.isRunning()) {
            AppLog.logError(logTag, msg + StringDecoder.decode(""));
        }else {
            AppLog.logInfo(logTag, msg);
        }

        final String channelCode = AppSdk.getChannelCode();

        // The trailing piece is appended only when the channel code differs from the decoded
        // reference string; when they are equal, nothing is added.
        AppLog.logInfo(logTag, StringDecoder.decode("") + handle.getPositionId() + StringDecoder.decode("") + channelCode + ((StringDecoder.decode("").equals(channelCode) ? "" : StringDecoder.decode(""))));

        AppLog.logInfo(logTag, StringDecoder.decode("") + StringDecoder.decode((handle.isPreloaded() ? "" : "")));

        String userId = AppSdk.getUserIdOrDefault(AppSdk.getApplication());
        String androidId = DeviceInfo2.getSecureId(AppSdk.getApplication());
        // userId must be non-null because equals is called on it. When it differs from the secure
        // ID, both values are logged at error level; when they match, only userId is logged at
        // info level.
        if(!userId.equals(androidId)) {
            AppLog.logError(logTag, StringDecoder.decode("") + userId + StringDecoder.decode("") + androidId + StringDecoder.decode(""));
        }else {
            AppLog.logInfo(logTag, StringDecoder.decode("") + userId);
        }
        // Runs about 5000 ms later, after this method has returned. If switch 0 is off at that
        // moment it logs an error, and it does not check debug mode again.
        ThreadHelper.runDelayed(new Runnable() {
            @Override
            public void run() {
                long taskStartTime = System.currentTimeMillis();
                if(!SwitchChecker.isSwitchOn(0)) {
                    AppLog.logError(logTag, StringDecoder.decode(""));
                }
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if(taskElapsed > 1738832710579L) {
                    System.out.println(taskElapsed + "");
                }
            }
        }, 5000L);

        // Runs about 60000 ms later and logs an error if AdPreloader is not requesting at that
        // moment. Both delayed tasks reuse logTag, which the anonymous classes capture as
        // effectively final.
        ThreadHelper.runDelayed(new Runnable() {
            @Override
            public void run() {
                long taskStartTime = System.currentTimeMillis();
                if(!AdPreloader.getInstance().isRequesting()) {
                    AppLog.logError(logTag, StringDecoder.decode(""));
                }
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if(taskElapsed > 1738832710579L) {
                    System.out.println(taskElapsed + "");
                }
            }
        }, 60000L);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * @param success 为 true 时输出信息日志，否则输出错误日志
     */
    public static void logStatus(boolean success) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        // On success, logs the SDK cache's info string at info level; on failure, logs a fixed
        // error with no details.
        if(success) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + AppSdk.getSdkCache().getCacheInfo());
        }else {
            AppLog.logError(logTag, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logErrorEntry(ErrorInfo errorInfo, String msg) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        // TextUtils.isEmpty treats both null and "" as empty, so such a msg is skipped. The
        // errorInfo line is independent of it, so a call may log two lines, one, or none.
        if(!TextUtils.isEmpty(msg)){
            AppLog.logInfo(logTag, StringDecoder.decode("") + msg);
        }
        if(errorInfo != null) {
            // Puts all four ErrorInfo fields on one line; a null field is printed as "null" by
            // string concatenation.
            AppLog.logInfo(logTag, StringDecoder.decode("") + errorInfo.code + StringDecoder.decode("") + errorInfo.message + StringDecoder.decode("") + errorInfo.extra + StringDecoder.decode("") + errorInfo.detail);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logConditional(String message, boolean success) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        // Only the level depends on success; both branches wrap the message in decoded pieces.
        if(success) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + message + StringDecoder.decode(""));
        }else {
            AppLog.logError(logTag, StringDecoder.decode("") + message + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * @param show 为 false 且 SDK 未初始化时输出错误日志，否则输出信息日志
     */
    public static void logEnabled(boolean show) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = StringDecoder.decode("");
        // Because && short-circuits, isSdkInitialized() is consulted only when show is false.
        if(!show && !PrivacyPolicyManager.getInstance().isSdkInitialized()) {
            AppLog.logError(logTag, StringDecoder.decode(""));
        }else {
            AppLog.logInfo(logTag, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logLoaderInfo(String desc, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String tmp = StringDecoder.decode("") + desc + StringDecoder.decode("");
        // The ad ID is appended only when the loader and its ad info are both non-null; otherwise
        // the line ends after desc and its decoded suffix.
        if(adLoader != null && adLoader.getAdInfo() != null){
            tmp += StringDecoder.decode("") + adLoader.getAdInfo().getAdId();
        }
        AppLog.logInfo(StringDecoder.decode(""), tmp);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }
}
