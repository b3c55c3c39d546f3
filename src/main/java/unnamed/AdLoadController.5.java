package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    private static final int BUFFER_SIZE_HUGE = 256;
    private static final int BUFFER_SIZE_MEDIUM = 32;
    private static final int BUFFER_SIZE_XSMALL = 128;
    private static final int COUNT_FOUR = 4;
    private static final int COUNT_PAIR = 2;
    @Deprecated
    public static final String EMPTY = StringDecoder.decode("");
    private static final AdConfigCache2 lock = new AdConfigCache2();
    public static long timeoutMillis = 5000;

    private Context context;

    private String adPosKey;

    private int adPositionType;

    private String adPositionTypeName;

    private AdConfig2 config;

    private AdContainer adConfig;

    private AdPoolItemRequest adResult;

    private AdCallback3 adListener;

    private AdLoaderQueue adNode;
    private final String adScene;
    private AdSlot2 adSlot;

    private boolean destroyed;
    private long elapsedMillis;

    private boolean failReported = false;
    private boolean fromCache;
    private boolean hasResult;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    private final AtomicBoolean loadingFlag;
    private String logTag;

    private final AdPositionLoader2 positionLoader;
    private final String positionKey;
    private String requestId;

    private int stateFlags = 0;
    private AdLoader currentLoader2 = null;

    private void release() {
        long currentTimeMillis = System.currentTimeMillis();
        this.loadingFlag.compareAndSet(true, false);
        if (!this.destroyed) {
            AdLoaderPool2.getInstance().recycle(this);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    private void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag, StringDecoder.decode(""));
        if (this.adResult == null || this.adResult.getResponse() == null) {
            AdCallback3 adCallback3 = this.adListener;
            if (adCallback3 != null) {
                adCallback3.onAdFailed(StringDecoder.decode(""));
            }
        } else {
            String deviceId = EventReporter2.getDeviceId();
            findAdSlot(deviceId).setLoadStartTime(SystemClock.uptimeMillis());
            if (this.adResult.getResponse().isSuccess()) {
                new AdLoadCallback(this, deviceId).loadAd(this.adResult.getResponse());
            } else {
                new AdLoadCallback(this, deviceId).onResult(-1, this.adResult.getResponse().errorMsg);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static String getAppId(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        String adScene = adLoadController.adScene;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adScene;
    }

    private void reportAdLoad(PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewRecord k = new AdViewRecord();
        k.setStyle(this);
        k.setBookId(this.positionKey);
        k.setError(this.adListener);
        k.setContext(this.context);
        k.setSettings(this.adConfig);
        k.setAuthor(bean.getStgId());
        k.setPageIndex(bean.getAdPositionType());
        k.setVersion(loader.getLoaderType() == 0 ? 0 : 1);
        k.setTitle(loader.getTitle());
        this.adNode = AdLoadingController.load(k, loader);
        appendTrace(StringDecoder.decode("") + loader.getBidderInfo().getName());
        appendTrace(StringDecoder.decode("") + loader.getLoaderType());
        appendTrace(StringDecoder.decode("") + loader.getAdType());
        appendTrace(StringDecoder.decode(""));
        appendTrace(StringDecoder.decode("") + loader.getState());
        this.positionLoader.applyStrategyConfig(bean);
        this.adNode.requestAd();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static void postCallback(AdLoadController adLoadController, AdError3 adError) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.runOnMainThread(adError);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static void removeFromStore(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.remove(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    private void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isBusy() && this.adNode != null) {
            this.positionLoader.recordLoadStart(this, this.positionKey, this.adNode.getPlaceId());
            EventReporter2.reportPair(this.positionKey, this.adNode.getPlaceId());
            this.adNode.showAd(activity, i);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static boolean setReady(AdLoadController adLoadController, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.destroyed = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    public static AdCallback3 getCallback(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback3 adCallback3 = adLoadController.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adCallback3;
    }

    private void destroyLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1738832710520L) {
                System.out.println(currentTimeMillis2 + "");
                return;
            }
            return;
        }
        loader.release();
        loader.destroy();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1738832710520L) {
            System.out.println(currentTimeMillis3 + "");
        }
    }

    public static void logEvent(String key, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.store(key, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static AdContainer getAdConfig(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        AdContainer adContainer = adLoadController.adConfig;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adContainer;
    }

    private void runOnMainThread(final AdError3 adError3) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHelper.post(() -> {
            handleError(adError3);
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710519L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static boolean setFromCache(AdLoadController adLoadController, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.fromCache = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    private void handleError(AdError3 adError3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.positionLoader.updateWithResult(this, getCurrentLoader(), adError3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static boolean isReady(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = adLoadController.destroyed;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    private void startLoadTask() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHelper.post(() -> {
            executeLoad();
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public static void setAdTag(AdLoadController adLoadController, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.reportErrorMessage(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    private void reportStatus(AdPositionConfig e, AdCacheState y) {
        long currentTimeMillis = System.currentTimeMillis();
        e.setCategory(y.getStrategyName());
        if (hasFlag4()) {
            e.setRevision(3);
        } else if (hasFlag64()) {
            e.setRevision(4);
        } else if (isFlag2Set() || isBlocked()) {
            if (isExpired()) {
                e.setRevision(1);
            } else if (hasCachedAd()) {
                e.setRevision(2);
            } else if (isFlag2048Set()) {
                e.setRevision(2);
            } else {
                e.setRevision(0);
            }
        } else {
            e.setRevision(0);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    private void loadAndShow(Activity activity, int adCount, PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(this.positionKey).append(StringDecoder.decode("")).append(this.adNode != null).append(StringDecoder.decode("")).append(this.destroyed).append(StringDecoder.decode("")).append(this).toString());
        if (isBusy() || this.stateFlags == 0 || bean == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1738832710520L) {
                System.out.println(currentTimeMillis2 + "");
                return;
            }
            return;
        }
        AdLoader currentLoaderNullable = getCurrentLoader();
        if (this.destroyed && currentLoaderNullable != null) {
            this.failReported = true;
            this.currentLoader2 = currentLoaderNullable;
            show2(activity, adCount);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1738832710520L) {
                System.out.println(currentTimeMillis3 + "");
                return;
            }
            return;
        }
        this.adPosKey = bean.getVAdPosId();
        this.adPositionType = bean.getAdPositionType();
        this.adPositionTypeName = bean.getAdPositionTypeName();
        AdLoader[] loadAdLoaders = loadAdLoaders();
        AdLoader adLoader = loadAdLoaders[0];
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adLoader);
        if (adLoader != null && !adLoader.isInvalid() && !isLoaderExpired(bean, adLoader)) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getLoaderName() + StringDecoder.decode("") + adLoader.getState() + StringDecoder.decode("") + adLoader.getAdUnitId() + StringDecoder.decode("") + adLoader.needsRefresh() + StringDecoder.decode("") + adLoader.getSortWeight() + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode("") + adLoader.getTitle() + StringDecoder.decode("") + this.requestId);
            if (adLoader.needsRefresh()) {
                adLoader = adLoader.reload(activity, this, this.adConfig, this.requestId, this.adListener);
                if (adLoader != null && this.adNode != null) {
                    adLoader.setParent(this.adNode);
                }
            }
            if (adLoader != null) {
                this.positionLoader.recordLoadStart(this, this.positionKey, this.requestId);
                this.failReported = true;
                this.currentLoader2 = adLoader;
                String placeId = this.adNode != null ? this.adNode.getPlaceId() : getPositionName();
                EventReporter2.reportPair(this.positionKey, placeId);
                if (adLoader.getBidderInfo() != null && StringDecoder.decode("").equals(adLoader.getBidderInfo().getName())) {
                    AdLoaderUtils.startLoaderWithFallback(adLoader, adLoader, loadAdLoaders[1]);
                }
                adLoader.show(activity, adCount, true);
                AdItem findAdSlot = findAdSlot(placeId);
                if (findAdSlot != null && findAdSlot.isLoaded()) {
                    attachListener(bean);
                }
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1738832710520L) {
                    System.out.println(currentTimeMillis5 + "");
                }
                return;
            }
        }
        sendPositionReport(bean, adCount);
        if (this.adListener != null) {
            AdError3 adError3 = new AdError3();
            adError3.setCode(701);
            adError3.setMessage(StringDecoder.decode(""));
            this.adListener.onError(adError3);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1738832710520L) {
            System.out.println(currentTimeMillis4 + "");
        }
    }
}
