package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private final String adScene;
    private final String positionKey;
    public String positionId;
    @Deprecated
    public static final String EMPTY = StringDecoder.decode("");
    private static final LoaderRegistry LOADER_REGISTRY = new LoaderRegistry();
    private Context context;
    private boolean destroyed;
    private final Handler mainHandler;
    private AdLoader currentLoader;
    private String adPosKey;
    private int adPositionType;
    private long startTime;
    private long elapsedMillis;
    private long lastCheckTime;
    private PositionConfigCallback listener;
    private List<LoadRecord> loadRecords = new CopyOnWriteArrayList<>();
    private final AtomicBoolean started = new AtomicBoolean();
    private static final int COUNT_FOUR = 4;
    private static final int FLAG_BIT_1024 = 1024;
    private static final int COUNT_EIGHT = 8;
    private static final int COUNT_PAIR = 2;
    private static final int BUFFER_SIZE_MEDIUM = 32;
    private static final int BUFFER_SIZE_LARGE = 2048;
    private static final int FLAG_ACTIVE = 1;
    private static final int BUFFER_SIZE_SMALL = 16;
    private static final int BUFFER_SIZE_XSMALL = 128;
    private static final int BUFFER_SIZE_HUGE = 256;
    private static final int BATCH_SIZE = 512;
    private static final int BUFFER_SIZE_TINY = 64;
    public static long timeoutMillis = 5000;
    /**
     * 广告位配置加载回调
     */
    public static class AdLoadCallback implements AdLoadListener {
        private final AdLoadController manager;
        private final String positionTag;

        public AdLoadCallback(AdLoadController manager, String positionTag) {
            this.manager = manager;
            this.positionTag = positionTag;
        }

        @Override
        public void loadAd(com.talratra.guang.adcore.ad.data.PositionConfigBean positionConfigBean) {
            long currentTime = System.currentTimeMillis();
            
            if (manager == null || manager.isBusy()) {
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1738832710517L) {
                    System.out.println(elapsedTime + "");
                }
                return;
            }

            // 1. 调用外部监听器
            if (manager.getListener() != null) {
                manager.getListener().loadAd(positionConfigBean);
            }

            // 2. 记录广告位信息
            manager.setFailReason(positionConfigBean.getVAdPosId());
            manager.setRetryCount(positionConfigBean.getAdPositionType());
            manager.setErrorMessage(positionConfigBean.getAdPositionTypeName());

            // 3. 上报统计
            manager.getStatsSink().record(positionConfigBean, positionTag);

            // 4. 设置广告位ID
            if (manager.hasFlag64() || manager.hasFlag1024()) {
                manager.positionId = String.valueOf(positionConfigBean.getAdPositionType());
            } else {
                manager.positionId = manager.getAdUnitId();
            }

            // 5. 刷新特性标志
            boolean needRefresh = positionConfigBean.isAutoStrategy() || positionConfigBean.isBidStrategy();
            if (needRefresh) {
                String text = manager.getDefaultUnitId() + StringDecoder.decode("");
                AppLog.logInfo(EventReporter2.defaultText, text);
                FeatureFlags.getInstance().refresh();
            }

            // 6. 尝试使用池中的Loader
            if (manager.hasFlagOne()) {
                if (!TextUtils.isEmpty(manager.getTagName())) {
                    boolean success = AdLoaderPool2.getInstance().acquire(manager.getTagName(), manager);
                    if (success) {
                        String logMsg = StringDecoder.decode("") + manager.getSlotId()
                                + StringDecoder.decode("") + manager.getTagName() + StringDecoder.decode("");
                        AppLog.logVerbose(manager.getLogTag(), logMsg);
                        
                        long elapsedTime = System.currentTimeMillis() - currentTime;
                        if (elapsedTime > 1738832710517L) {
                            System.out.println(elapsedTime + "");
                        }
                        return;
                    } else {
                        String logMsg = StringDecoder.decode("") + manager.getSlotId()
                                + StringDecoder.decode("") + manager.getTagName() + StringDecoder.decode("");
                        AppLog.logVerbose(manager.getLogTag(), logMsg);
                    }
                }

                AdLoader loader = manager.createLoader(positionConfigBean, false);
                if (loader != null) {
                    manager.loadWithTiming(positionConfigBean, loader, positionTag);
                    long elapsedTime = System.currentTimeMillis() - currentTime;
                    if (elapsedTime > 1738832710517L) {
                        System.out.println(elapsedTime + "");
                    }
                    return;
                }
            }

            // 7. 使用缓存的Loader
            if (manager.hasCachedAd() && manager.getCachedLoader() != null) {
                manager.bindLoader(positionConfigBean, manager.getCachedLoader());
                String logMsg = manager.getSlotId() + " " + manager.getTagName() + StringDecoder.decode("");
                AppLog.logVerbose(manager.getLogTag(), logMsg);
                
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1738832710517L) {
                    System.out.println(elapsedTime + "");
                }
                return;
            }

            // 8. 已能创建Loader时直接回调加载完成
            if (manager.hasFlag128Set()) {
                AdLoader loader = manager.createLoader(positionConfigBean, true);
                if (loader != null) {
                    String logMsg = manager.getSlotId() + " " + manager.getTagName() + StringDecoder.decode("");
                    AppLog.logDebugChunked(manager.getLogTag(), logMsg);
                    manager.getStatsSink().onReady(positionConfigBean);
                    if (manager.getCallback() != null) {
                        manager.getCallback().onAdLoaded();
                    }
                    
                    long elapsedTime = System.currentTimeMillis() - currentTime;
                    if (elapsedTime > 1738832710517L) {
                        System.out.println(elapsedTime + "");
                    }
                    return;
                }
            }

            // 9. 开始广告加载链路
            manager.getStatsSink().onStart(positionConfigBean);
            int duration = FeatureFlags.getInstance().getConfig(positionConfigBean.getAdPositionType()).count;
            
            AdItem flowGroup = manager.findAdSlot(positionTag);
            long lastTime = flowGroup.getLastTime();
            
            // 空配置但有策略ID时，只上报并走失败回调
            if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                AdPositionConfig emptyBean = AdPositionConfig.createFromBean(positionConfigBean);
                emptyBean.setPriority2(manager.hashCode());
                EventReporter2.applyLimitConfig(emptyBean, positionConfigBean);
                emptyBean.setPositionTag(positionTag);
                emptyBean.setSlotId(manager.getSlotId());
                emptyBean.setDuration(SystemClock.uptimeMillis());
                
                // 根据当前状态设置标签
                if (manager.isUsePresetFlag()) {
                    emptyBean.setLabel3(StringDecoder.decode(""));
                } else if (manager.hasFlag64()) {
                    emptyBean.setLabel3(StringDecoder.decode(""));
                } else if (manager.hasFlag1024()) {
                    emptyBean.setLabel3(StringDecoder.decode(""));
                } else if (manager.isExpired()) {
                    emptyBean.setLabel3(StringDecoder.decode(""));
                } else if (manager.isAlternateMode()) {
                    emptyBean.setLabel3(StringDecoder.decode(""));
                } else if (manager.isFlag2048Set()) {
                    emptyBean.setLabel3(StringDecoder.decode(""));
                } else {
                    String stgsName = positionConfigBean.isConfigFromCache() 
                            ? StringDecoder.decode("")
                            : StringDecoder.decode("");
                    emptyBean.setLabel3(stgsName);
                }
                
                emptyBean.setConfigFromCache(positionConfigBean.isConfigFromCache());
                
                if (manager.hasFlag64()) {
                    emptyBean.setLastSyncTime(manager.getTimestamp());
                } else {
                    emptyBean.setLastSyncTime(SystemClock.uptimeMillis());
                }
                emptyBean.setLevel(0);
                emptyBean.setElapsed(duration);
                emptyBean.setRequestKey(manager.getRequestKey());
                
                if (manager.getAdConfig() != null) {
                    emptyBean.setCallbackTag(manager.getAdConfig().getCode());
                }
                
                EventReporter2.reportAdReward(emptyBean);
                String logMsg = manager.getSlotId() + " " + manager.getTagName() + StringDecoder.decode("");
                AppLog.logVerbose(manager.getLogTag(), logMsg);
                ThreadHelper.execute(() -> {
                    onBeanFailed(positionConfigBean);
                });
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1738832710517L) {
                    System.out.println(elapsedTime + "");
                }
                return;
            }
            
            long timestamp = SystemClock.uptimeMillis();
            flowGroup.setRequestTime(timestamp);
            
            AdPositionConfig uploadBean = AdPositionConfig.createFromBean(positionConfigBean);
            uploadBean.setPositionTag(positionTag);
            uploadBean.setSlotId(manager.getSlotId());
            uploadBean.setFillTargetNum(positionConfigBean.getFillAdTargetNum());
            uploadBean.setDuration(timestamp);
            
            // 根据当前状态设置标签
            if (manager.isUsePresetFlag()) {
                uploadBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasFlag64()) {
                uploadBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasFlag1024()) {
                uploadBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.isExpired()) {
                uploadBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.isAlternateMode()) {
                uploadBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.isFlag2048Set()) {
                uploadBean.setLabel3(StringDecoder.decode(""));
            } else {
                String stgsName = positionConfigBean.isConfigFromCache() 
                        ? StringDecoder.decode("")
                        : StringDecoder.decode("");
                uploadBean.setLabel3(stgsName);
            }
            
            uploadBean.setElapsed(duration);
            uploadBean.setConfigFromCache(positionConfigBean.isConfigFromCache());
            uploadBean.setVisible2(positionConfigBean.isUsePresetCache());
            uploadBean.setSource2(positionConfigBean.getUseLocalStgReason());
            uploadBean.setRequestKey(manager.getRequestKey());
            
            if (manager.getAdConfig() != null) {
                uploadBean.setCallbackTag(manager.getAdConfig().getCode());
            }
            
            uploadBean.setThreshold(manager.getThresholdValue());
            EventReporter2.applyLimitConfig(uploadBean, positionConfigBean);
            
            // 缓存本次事件
            flowGroup.addEvent(uploadBean);
            
            // 上报本次请求
            AdPositionConfig reportBean = AdPositionConfig.createFromBean(positionConfigBean);
            EventReporter2.applyLimitConfig(reportBean, positionConfigBean);
            reportBean.setPositionTag(positionTag);
            reportBean.setPriority2(manager.hashCode());
            reportBean.setSlotId(manager.getSlotId());
            reportBean.setDuration(lastTime);
            
            // 根据当前状态设置标签
            if (manager.isUsePresetFlag()) {
                reportBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasFlag64()) {
                reportBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.hasFlag1024()) {
                reportBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.isExpired()) {
                reportBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.isAlternateMode()) {
                reportBean.setLabel3(StringDecoder.decode(""));
            } else if (manager.isFlag2048Set()) {
                reportBean.setLabel3(StringDecoder.decode(""));
            } else {
                String stgsName = positionConfigBean.isConfigFromCache() 
                        ? StringDecoder.decode("")
                        : StringDecoder.decode("");
                reportBean.setLabel3(stgsName);
            }
            
            reportBean.setConfigFromCache(positionConfigBean.isConfigFromCache());
            reportBean.setSource2(positionConfigBean.getUseLocalStgReason());
            
            if (manager.hasFlag64()) {
                reportBean.setLastSyncTime(manager.getTimestamp());
            } else {
                reportBean.setLastSyncTime(SystemClock.uptimeMillis());
            }
            reportBean.setLevel(0);
            reportBean.setElapsed(duration);
            reportBean.setRequestKey(manager.getRequestKey());
            
            if (manager.getAdConfig() != null) {
                reportBean.setCallbackTag(manager.getAdConfig().getCode());
            }
            
            EventReporter2.reportAdReward(reportBean);
            
            // 记录请求信息
            manager.appendLog(StringDecoder.decode("") + manager.getChainLength());
            manager.appendLog(StringDecoder.decode("") + manager.getSlotId());
            manager.appendLog(StringDecoder.decode("") + positionConfigBean.getCpAdPosId());
            manager.appendLog(StringDecoder.decode("") + positionConfigBean.getVAdPosId());
            manager.appendLog(StringDecoder.decode("") + positionConfigBean.getAdPosName());
            manager.appendLog(StringDecoder.decode("") + positionConfigBean.getStgId());
            
            AppLog.logDebugChunked(manager.getLogTag(), 
                    StringDecoder.decode("") + manager.getChainLength() + 
                    StringDecoder.decode("") + manager.getSlotId() + 
                    StringDecoder.decode(""));
            
            AppLog.logDebugChunked(manager.getLogTag(), 
                    StringDecoder.decode("") + manager.getChainLength() + 
                    StringDecoder.decode("") + manager.getSlotId() + 
                    StringDecoder.decode("") + positionConfigBean.getVAdPosId());
            
            manager.reportWithBean(positionTag, positionConfigBean);
            
            if (manager.getNodeChain() == null) {
                AppLog.logError(manager.getLogTag(), 
                        StringDecoder.decode("") + manager.getChainLength() + 
                        StringDecoder.decode("") + manager.getSlotId() + 
                        StringDecoder.decode(""));
                ThreadHelper.execute(() -> {
                    onExpiredFailed();
                });
                
                long elapsedTime = System.currentTimeMillis() - currentTime;
                if (elapsedTime > 1738832710517L) {
                    System.out.println(elapsedTime + "");
                }
                return;
            }
            
            manager.setAdTag(positionTag);
            AppLog.logDebugChunked(manager.getLogTag(), 
                    StringDecoder.decode("") + manager.getSlotId());
            manager.setReady(false);
            manager.getNodeChain().requestAd();
            
            // 超时后结束本次请求
            int length = manager.getTimeoutFactor();
            manager.getMainHandler().removeCallbacksAndMessages(null);
            manager.getMainHandler().postDelayed(
                    () -> {
                        long elapsedTime = System.currentTimeMillis();
                        manager.finishRequest();
                        long elapsedTime1 = System.currentTimeMillis() - elapsedTime;
                        if (elapsedTime1 > 1738832710517L) {
                            System.out.println(elapsedTime1 + "");
                        }
                    },
                    manager.getNodeChain().getLoadTimeout() * length);
            
            long elapsedTime = System.currentTimeMillis() - currentTime;
            if (elapsedTime > 1738832710517L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

}
