package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AppLogger {
    // 已输出过的广告位 ID，避免重复输出
    public static HashSet<String> shownIds;

    public static void logInfo(String message) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = LogStrHandler.handle("");
        AppLog.logInfo(logTag, LogStrHandler.handle("") + message + LogStrHandler.handle(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logNotice() {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = LogStrHandler.handle("");
        AppLog.logInfo(logTag, LogStrHandler.handle(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logUniqueEvent(AdRequest2 request) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        if(shownIds == null) {
            shownIds = new HashSet<>();
        }
        if(request != null) {
            if(!shownIds.contains(request.getPositionId())) {
                shownIds.add(request.getPositionId());
                AdRepository.AdCachedItem item = AdRepository.getCachedItem(request.getPositionId());
                String logTag = LogStrHandler.handle("");
                AppLog.logInfo(logTag, LogStrHandler.handle("") + request.getPositionId() + LogStrHandler.handle("") + (item != null ? item.getId() : request.getAdSource()));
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
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = LogStrHandler.handle("");
        AppLog.logInfo(logTag, LogStrHandler.handle("") + message + LogStrHandler.handle(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logSourced(String source, AdErrorInfo info) {
        long startTime = System.currentTimeMillis();
        if(!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logTag = LogStrHandler.handle("");
        AppLog.logInfo(logTag, LogStrHandler.handle("") + source + LogStrHandler.handle("") + (info != null ? LogStrHandler.handle("") + info.getCode() + LogStrHandler.handle("") + info.getMessage() : ""));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 输出错误代码和消息
     */
    public static void logCodeMessage(int code, String message, boolean isError, boolean isShowDetail) {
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
            temp = LogStrHandler.handle("");
        }else if(6 == code) {
            temp = LogStrHandler.handle("");
        }else if(7 == code) {
            temp = LogStrHandler.handle("");
        }else if(10 == code) {
            temp = LogStrHandler.handle("");
        }else if(10029 == code) {
            temp = LogStrHandler.handle("");
        }else if(10030 == code) {
            temp = LogStrHandler.handle("");
        }

        String logTag = LogStrHandler.handle("");
        if(isError) {
            AppLog.logError(logTag, LogStrHandler.handle("") + code + temp + LogStrHandler.handle("") + message + LogStrHandler.handle(""));
        }else if(isShowDetail) {
            AppLog.logInfo(logTag, LogStrHandler.handle("") + code + temp + LogStrHandler.handle("") + message + LogStrHandler.handle(""));
        }else {
            AppLog.logError(logTag, LogStrHandler.handle("") + code + temp + LogStrHandler.handle("") + message + LogStrHandler.handle(""));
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
        if(183002 == status) {
            temp = LogStrHandler.handle("") + LogStrHandler.handle((AppSdk.getConfig().getLogMode() == 1 ? "" : "")) + LogStrHandler.handle("");
        }else if(183004 == status) {
            temp = LogStrHandler.handle("");
        }

        String logTag = LogStrHandler.handle("");
        AppLog.logInfo(logTag, LogStrHandler.handle("") + status + LogStrHandler.handle("") + message + temp);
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
        String info = LogStrHandler.handle("") + positionId + LogStrHandler.handle("");
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        if(config != null) {
            info += LogStrHandler.handle("") + config.getStgId();
        }
        info += LogStrHandler.handle("") + message;
        if(message.contains(LogStrHandler.handle(""))) {
            info += LogStrHandler.handle("");
        }else if(message.contains(LogStrHandler.handle("")) || message.contains(LogStrHandler.handle("")) || message.contains(LogStrHandler.handle(""))) {
            info += LogStrHandler.handle("");
        }else if(message.contains(LogStrHandler.handle("")) || message.contains(LogStrHandler.handle(""))) {
            info += LogStrHandler.handle("");
        }else if(message.contains(LogStrHandler.handle(""))) {
            info += LogStrHandler.handle("");
        }
        String logTag = LogStrHandler.handle("");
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
        if(handle == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710579L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        String logTag = LogStrHandler.handle("");
        AppLog.logInfo(logTag, LogStrHandler.handle(""));
        String msg = LogStrHandler.handle("") + LogStrHandler.handle((handle.getMode() == 1 ? "" : "")) + LogStrHandler.handle((handle.isRunning() ? "" : ""));
        if(handle.getMode() != 1 || handle.isRunning()) {
            AppLog.logError(logTag, msg + LogStrHandler.handle(""));
        }else {
            AppLog.logInfo(logTag, msg);
        }

        final String channelCode = AppSdk.getChannelCode();

        AppLog.logInfo(logTag, LogStrHandler.handle("") + handle.getPositionId() + LogStrHandler.handle("") + channelCode + ((LogStrHandler.handle("").equals(channelCode) ? "" : LogStrHandler.handle(""))));

        AppLog.logInfo(logTag, LogStrHandler.handle("") + LogStrHandler.handle((handle.isPreloaded() ? "" : "")));

        String userId = AppSdk.getUserIdOrDefault(AppSdk.getApplication());
        String androidId = DeviceInfo2.getAndroidId(AppSdk.getApplication());
        if(!userId.equals(androidId)) {
            AppLog.logError(logTag, LogStrHandler.handle("") + userId + LogStrHandler.handle("") + androidId + LogStrHandler.handle(""));
        }else {
            AppLog.logInfo(logTag, LogStrHandler.handle("") + userId);
        }
        ThreadHelper.runDelayed(new Runnable() {
            @Override
            public void run() {
                long taskStartTime = System.currentTimeMillis();
                if(!SwitchChecker.isSwitchOn(0)) {
                    AppLog.logError(logTag, LogStrHandler.handle(""));
                }
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if(taskElapsed > 1738832710579L) {
                    System.out.println(taskElapsed + "");
                }
            }
        }, 5000L);

        ThreadHelper.runDelayed(new Runnable() {
            @Override
            public void run() {
                long taskStartTime = System.currentTimeMillis();
                if(!AdPreloader.getInstance().isRequesting()) {
                    AppLog.logError(logTag, LogStrHandler.handle(""));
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
        String logTag = LogStrHandler.handle("");
        if(success) {
            AppLog.logInfo(logTag, LogStrHandler.handle("") + AppSdk.getSdkCache().getCacheInfo());
        }else {
            AppLog.logError(logTag, LogStrHandler.handle(""));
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
        String logTag = LogStrHandler.handle("");
        if(!TextUtils.isEmpty(msg)){
            AppLog.logInfo(logTag, LogStrHandler.handle("") + msg);
        }
        if(errorInfo != null) {
            AppLog.logInfo(logTag, LogStrHandler.handle("") + errorInfo.code + LogStrHandler.handle("") + errorInfo.message + LogStrHandler.handle("") + errorInfo.extra + LogStrHandler.handle("") + errorInfo.detail);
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
        String logTag = LogStrHandler.handle("");
        if(success) {
            AppLog.logInfo(logTag, LogStrHandler.handle("") + message + LogStrHandler.handle(""));
        }else {
            AppLog.logError(logTag, LogStrHandler.handle("") + message + LogStrHandler.handle(""));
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
        String logTag = LogStrHandler.handle("");
        if(!show && !PrivacyPolicyManager.getInstance().isSdkInitialized()) {
            AppLog.logError(logTag, LogStrHandler.handle(""));
        }else {
            AppLog.logInfo(logTag, LogStrHandler.handle(""));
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
        String tmp = LogStrHandler.handle("") + desc + LogStrHandler.handle("");
        if(adLoader != null && adLoader.getAdInfo() != null){
            tmp += LogStrHandler.handle("") + adLoader.getAdInfo().getAdId();
        }
        AppLog.logInfo(LogStrHandler.handle(""), tmp);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710579L) {
            System.out.println(elapsed + "");
        }
    }
}
