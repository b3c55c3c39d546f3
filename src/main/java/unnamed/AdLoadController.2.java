package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    // Bit masks.
    private static final int FLAG_2048 = 2048;
    private static final int FLAG_1024 = 1024;
    private static final int FLAG_2 = 2;
    private static final int FLAG_16 = 16;
    private static final int FLAG_8 = 8;
    private static final int FLAG_4 = 4;
    private static final int FLAG_64 = 64;
    private static final int FLAG_512 = 512;
    private static final int FLAG_256 = 256;
    private static final int FLAG_32 = 32;
    private static final int FLAG_128 = 128;
    private static final int FLAG_1 = 1;
    public String positionId;
    private AdConfig2 config;
    private AdCallback3 adListener;
    private long startTime;
    private int adPositionType;
    private String logTag;
    private final String positionKey;
    private final String adScene;
    private String adPositionTypeName;
    private Context context;
    private final AdPositionLoader2 cache;
    private AdContainer adConfig;
    private String adPosKey;
    private long elapsedMillis;
    private final AtomicBoolean loadingFlag;
    public volatile boolean cancelled;
    private long lastRequestTime;
    private String requestId;
    private AdLoader currentLoader;
    @Deprecated
    public static final String EMPTY = StringDecoder.decode("");
    private static final LockHelper lock = new LockHelper();
    private boolean failReported = false;
    public static long timeoutMillis = 5000L;

    private void requestAd2()
    {
        long t_0 = System.currentTimeMillis();

        if (!AppSdk.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        if (isBusy()) {
             AppLog.logError(logTag, StringDecoder.decode(""));
            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        cancelled = false;
        failReported = false;
        AdConfig config = AdConfigCache.loadCountBundleByKey();
        List<String> disabledPositions =
                config != null ? config.disabledPositionIds : null;
        if (disabledPositions != null && disabledPositions.size() > 0 && disabledPositions.contains(positionKey)) {
            StringDecoder.decode("");

            AppLog.logWarn(logTag, StringDecoder.decode(""));

            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        cache.reset();
        if (isShowCountReadyOrBlocked()) {
            AppLog.logDebugChunked(logTag,
                    StringDecoder.decode("") + positionKey);
            TaskExecutor2.getInstance().execute(() -> {
                startLoadTask();
            });

            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        if (hasFlag1024()) {
            AppLog.logDebugChunked(logTag,
                    StringDecoder.decode("") + positionKey);
            TaskExecutor2.getInstance().execute(() -> runReleaseAsync());
            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        startTime = SystemClock.uptimeMillis();
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionKey);
        int strategyType = 0;
        if (positionConfig != null) {
            strategyType = positionConfig.getBidStrategyType();
        }
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + getDefaultUnitId() + StringDecoder.decode("") + RequestBuilder.strategyName(strategyType));
        String requestId = EventReporter2.getDeviceId();
        this.requestId = requestId;
        if (hasFlagOne()) {
            AdPositionConfig posConfig = new AdPositionConfig();
            posConfig.setPosKey(positionKey);
            posConfig.setDeviceId(requestId);
            EventReporter2.reportAdInfo(posConfig);
            if (positionConfig != null) {
                adPosKey = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName =  positionConfig.getAdPositionTypeName();
                cache.fillPositionConfig(positionConfig, requestId);
                positionId = getAdUnitId();
                if (!TextUtils.isEmpty(adPosKey)) {
                    AdLoaderPool2 pool = AdLoaderPool2.getInstance();
                    if (pool.tryAddLoader(adPosKey, this)) {
                        AppLog.logVerbose(logTag, positionKey + " " + adPosKey + StringDecoder.decode(""));
                        long t_1 = System.currentTimeMillis() - t_0;
                        if (t_1>1738832710519L) {
                            System.out.println(t_1+"");
                        }

                        return;
                    }
                    AppLog.logVerbose(logTag, positionKey + " " + adPosKey + StringDecoder.decode(""));
                }
            }
            if (!loadingFlag.compareAndSet(false, true)) {
                AppLog.logError(logTag, StringDecoder.decode(""));
                long t_1 = System.currentTimeMillis() - t_0;
                if (t_1>1738832710519L) {
                    System.out.println(t_1+"");
                }

                return;
            }
            if (!isAllReady()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isFinished() && !isLoaderExpired(positionConfig, currentLoader) && !CachedLoader.isReady(currentLoader)) {
                    AppLog.logError(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long t_1 = System.currentTimeMillis() - t_0;
                    if (t_1>1738832710519L) {
                        System.out.println(t_1+"");
                    }

                    return;
                }
            }
            String containerId = (getCallback() != null ? getCallback().getContainerId() : null);
            cache.refresh(containerId);
            if (positionConfig != null) {
                adPosKey = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                AdLoader bestLoader = selectLoader(positionConfig, false);
                if (bestLoader != null && !isLoaderExpired(positionConfig, bestLoader)) {
                    bindLoader(positionConfig, bestLoader, requestId);
                    if (!RequestBuilder.isStrategyAllowed(strategyType)) {
                        RequestBuilder adRequest =
                                RequestBuilder.builder()
                                        .setScene(adScene)
                                        .setPositionKey(positionKey)
                                        .setAdPositionType(adPositionType)
                                        .setRequestId(requestId)
                                        .setPrice(getBidPrice())
                                        .setState(resolveState())
                                        .setStrategy(strategyType)
                                        .build();
                        AdConfigManager.getInstance(context).loadAd(adRequest);
                    }
                    long t_1 = System.currentTimeMillis() - t_0;
                    if (t_1>1738832710519L) {
                        System.out.println(t_1+"");
                    }

                    return;
                }
            }
        }
        if (hasFlagEight() && positionConfig != null) {
            adPosKey = positionConfig.getVAdPosId();
            adPositionType = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            positionId = getAdUnitId();
            AdLoader flagLoader = currentLoader;
            if (flagLoader != null) {
                reportAdLoad(positionConfig, flagLoader);
                AppLog.logVerbose(logTag, positionKey + " " + adPosKey + StringDecoder.decode(""));
            }
            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        if (hasFlag64() && positionConfig != null) {
            adPosKey = positionConfig.getVAdPosId();
            AdLoader fallbackLoader = selectLoader(positionConfig, true);
            if (fallbackLoader != null && !isLoaderExpired(positionConfig, fallbackLoader)) {
                AppLog.logDebugChunked(logTag, positionKey + " " + adPosKey + StringDecoder.decode(""));
                cache.markFailed(positionConfig);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long t_1 = System.currentTimeMillis() - t_0;
                if (t_1>1738832710519L) {
                    System.out.println(t_1+"");
                }

                return;
            }
        }
        AppLog.logVerbose(logTag, StringDecoder.decode("") + positionKey + StringDecoder.decode(""));
        findAdSlot(requestId).setStartTime(
                SystemClock.uptimeMillis());

        if (positionConfig != null) {
            adPositionType = positionConfig.getAdPositionType();
        } else  {
            adPositionType = 0;
        }
        RequestBuilder adRequest =
                RequestBuilder.builder()
                        .setScene(adScene)
                        .setPositionKey(positionKey)
                        .setAdPositionType(adPositionType)
                        .setRequestId(requestId)
                        .setPrice(getBidPrice())
                        .setState(resolveState())
                        .setStrategy(strategyType)
                        .setCallback(new AdLoadCallback(this, requestId))
                        .setUseCache(adConfig != null && adConfig.isEnabled())
                        .build();
        AdConfigManager.getInstance(context).loadAd(adRequest);
        long t_1 = System.currentTimeMillis() - t_0;
        if (t_1>1738832710520L) {
            System.out.println(t_1+"");
        }
    }

    public static void loadWithTiming(AdLoadController controller, final PositionConfigBean bean, final AdLoader loader, final String requestId) {
        long t_0 = System.currentTimeMillis();

        controller.bindLoader(bean, loader, requestId);

        long t_1 = System.currentTimeMillis() - t_0;
        if (t_1>1738832710521L) {
            System.out.println(t_1+"");
        }
    }

}
