package unnamed;

import android.app.Activity;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private static final int FLAG_ACTIVE = 0b1;
    private static final int COUNT_PAIR = 0b10;
    private static final int COUNT_FOUR = 0b100;
    private static final int BUFFER_SIZE_MEDIUM = 0b10_0000;

    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode("");

    private final Map<String, AdItem> handlerCache = new ConcurrentHashMap<>();
    // position-id
    public String positionId;
    //当前的广告位置id
    private final String positionKey;


    private int adPosKeyUnused;


    // 状态标记位
    private int stateFlags = 0;
    // requestId
    private String requestId;


    private AdCallback3 adListener; // 当前传入的广告加载回调

    private AdLoader currentLoader; // 当前加载器

    private AdSlot2 adSlot;

    private AdLoadListener beanListener;

    private EcpmConfig config;

    private final AtomicBoolean loadingFlag;

    private boolean failReported = false;
    private AdLoaderQueue adNode;
    private String adPosKey;
    private boolean destroyed;
    private Context context;
    private AdContainer adConfig;
    private String logTag;
    private final AdPositionLoader2 cache;

    private final AtomicBoolean busy = new AtomicBoolean();


    private void runReleaseAsync() {
        long em = System.currentTimeMillis();
        ThreadHelper.execute(() -> doRelease());
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    private void finishLoad(AdLoader loader) {
        long em = System.currentTimeMillis();
        cache.detach(this);
        if (loadingFlag.get()) {
            runOnMainThread(new AdError3(500, StringDecoder.decode("")));
        }
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    /**
     * 销毁广告并移除广告
     */
    private void releaseResources() {
        long em = System.currentTimeMillis();
        AppLog.debug(logTag, this + StringDecoder.decode(""));
        busy.set(true);
        AdCallback3 listener = adListener;
        if (listener != null) {
            listener.setDelegate(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            if (!AdLoaderPool2.getInstance().remove(this)) {
                AppLog.debug(logTag, this + StringDecoder.decode(""));
            } else if (loader.canRelease()) {
                AppLog.debug(logTag, this + StringDecoder.decode("") + loader);
                destroyLoader(loader);
            }
        }
        context = null;
        adConfig = null;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    public static String getSlotId(AdLoadController ma) {
        long em = System.currentTimeMillis();
        String rstr = ma.positionKey;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    public String getLogTag() {
        long em = System.currentTimeMillis();
        String rstr = logTag;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    public void requestAd(Activity activity, int adPosKey) {
        long em = System.currentTimeMillis();
        if (!isBusy()) {
            if (stateFlags == 0) {
                long em1 = System.currentTimeMillis();
                if (em1 - em > 1738832710520L) {
                    System.out.println(em1 - em + "");
                }
                return;
            }
        } else {
            long em1 = System.currentTimeMillis();
            if (em1 - em > 1738832710520L) {
                System.out.println(em1 - em + "");
            }
            return;
        }
        PositionConfigBean bean = AdConfigCache.getPositionConfig(positionKey);
        if (null == bean) {
            beanListener = new AdLoadListener() {
                @Override
                public void onConfigLoaded(PositionConfigBean bean) {
                    long em = System.currentTimeMillis();
                    showAd(AdLoadController.this, activity, adPosKey, bean);
                    long em1 = System.currentTimeMillis();
                    if (em1 - em > 1738832710516L) {
                        System.out.println(em1 - em + "");
                    }
                }

                @Override
                public void onConfigFailed(int code, String message) {
                    long em = System.currentTimeMillis();
                    if (getCallback(AdLoadController.this) != null) {
                        AdError3 error = new AdError3();
                        error.setCode(code);
                        error.setMessage(message);
                        getCallback(AdLoadController.this).onLoadFailed(error);
                    }
                    long em1 = System.currentTimeMillis();
                    if (em1 - em > 1738832710516L) {
                        System.out.println(em1 - em + "");
                    }
                }
            };
            if (destroyed) {
                AppLog.debug(logTag, StringDecoder.decode("")
                        + positionKey);
                beanListener.onConfigFailed(701, StringDecoder.decode(""));
            } else {
                AppLog.debug(logTag, StringDecoder.decode("")
                        + positionKey);
            }
        } else {
            AppLog.debug(logTag, StringDecoder.decode("")
                    + positionKey);
            loadAndShow(activity, adPosKey, bean);
        }
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    public boolean isFlag128Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    public AdLoader selectBestLoader(boolean includeCache, boolean strictCheck) {
        long em = System.currentTimeMillis();
        String unitId = getAdUnitId();
        String stateDescription = describeState();
        String state = getState();
        String reqCount = describeRequestCount();
        List<AdLoader> loaders = new ArrayList<>();
        if (includeCache) {
            loaders.add(AdLoaderPool.getCachePool().findCached(stateDescription, strictCheck));
        }
        loaders.add(AdLoaderPool.getSharedPool().findShared(state, getDefaultUnitId(), getRequestId(), strictCheck));
        loaders.add(AdLoaderPool.getUnitPool().findByUnit(unitId, strictCheck));
        PositionConfigBean bean = AdConfigCache.getPositionConfig(positionKey);
        if (BottomAdPoolManager.getInstance().isEnabled(positionKey, bean)) {
            loaders.add(AdLoaderPool.getBottomPool().findBottom(reqCount));
        }
        Collections.sort(loaders, new AdLoaderComparator());
        AdLoader selected = loaders.get(0);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return selected;
    }

    public boolean isLoaderAllowed(AdLoader loader) {
        long em = System.currentTimeMillis();
        if (adNode != null) {
            boolean rbo = adNode.isAllowed(loader);
            long em1 = System.currentTimeMillis();
            if (em1 - em > 1738832710520L) {
                System.out.println(em1 - em + "");
            }
            return rbo;
        }
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return false;
    }

    public boolean hasCachedAd() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b10_0000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }


    public void loadAd(Activity activity, AdContainer container) {
        long em = System.currentTimeMillis();
        loadInternal(activity, -1, container);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }


    public void bindLoader(AdLoader loader) {
        long em = System.currentTimeMillis();
        resetCounter();
        addFlag(0b1000);
        currentLoader = loader;
        requestAd2();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
    }

    public boolean hasPendingRequest(String adPosKey) {
        long em = System.currentTimeMillis();
        boolean rbo = findAdSlot(adPosKey).hasPending();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    public AdSlot2 getStrategy() {
        long em = System.currentTimeMillis();
        if (adSlot != null) {
            long em1 = System.currentTimeMillis();
            if (em1 - em > 1738832710520L) {
                System.out.println(em1 - em + "");
            }
            return adSlot;
        }
        if (hasFlag64()) {
            adSlot = AdLoaderPool.newFileStore(positionId);
        } else if (hasFlag1024()) {
            adSlot = AdLoaderPool.newPathStore(positionId);
        } else {
            adSlot = AdLoaderPool.newMemoryStore(positionId);
        }
        AdSlot2 rman = adSlot;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return rman;
    }

    public String getStateFlagsBinary() {
        long em = System.currentTimeMillis();
        String rstr = Integer.toBinaryString(stateFlags);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    public boolean isFlag16Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    public void setBeanStatus(String key, int rawState) {
        long em = System.currentTimeMillis();
        findAdSlot(key).setStatus(rawState);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    public boolean isExpired() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1_0000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    public Double getConfigEcpm() {
        long em = System.currentTimeMillis();
        if (config == null) {
            long em1 = System.currentTimeMillis();
            if (em1 - em > 1738832710519L) {
                System.out.println(em1 - em + "");
            }
            return null;
        }
        Double rdou = config.getEcpm();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rdou;
    }

    public void resetLoadState() {
        long em = System.currentTimeMillis();
        resetCounter();
        addFlag(BUFFER_SIZE_MEDIUM);
        requestAd2();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
    }

    public void resetAndReload() {
        long em = System.currentTimeMillis();
        resetCounter();
        addFlag(0b10_0000_0000);
        addFlag(BUFFER_SIZE_MEDIUM);
        requestAd2();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
    }

    public String getRequestId() {
        long em = System.currentTimeMillis();
        String rstr = requestId;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    public AdItem findAdSlot(String key) {
        long em = System.currentTimeMillis();
        if (handlerCache.containsKey(key)) {
            AdItem rman = handlerCache.get(key);
            long em1 = System.currentTimeMillis();
            if (em1 - em > 1738832710519L) {
                System.out.println(em1 - em + "");
            }
            return rman;
        }
        AdItem value = new AdItem();
        value.setOption(FeatureFlags.getInstance().getOption(positionKey));
        handlerCache.put(key, value);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return value;
    }

    public AdLoaderQueue getCallbackQueue() {
        long em = System.currentTimeMillis();
        AdLoaderQueue rman = adNode;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return rman;
    }

    // 竞价广告的 ecpm 是否低于配置的下限
    public boolean isLoaderExpired(PositionConfigBean bean, AdLoader loader) {
        long em = System.currentTimeMillis();
        if (loader == null || !loader.isBidding()) {
            long em1 = System.currentTimeMillis();
            if (em1 - em > 1738832710520L) {
                System.out.println(em1 - em + "");
            }
            return false;
        }
        if (bean == null) {
            bean = AdConfigCache.getPositionConfig(positionKey);
        }
        double minEcpm = -1;
        if (bean != null) {
            minEcpm = bean.getBidEcpmLimit();
        }
        AppLog.info(StringDecoder.decode(""), StringDecoder.decode("")
                + positionKey + StringDecoder.decode("") + loader.getAdSource()
                + StringDecoder.decode("") + loader.getEcpm()
                + StringDecoder.decode("") + minEcpm);
        boolean result = loader.getEcpm() < minEcpm;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return result;
    }

    public boolean isFlag2Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b10);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    public boolean hasLoaderReady() {
        long em = System.currentTimeMillis();
        boolean rbo = getCurrentLoader() != null && getCurrentLoader().isLoaded();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    public boolean isFlag2048Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1000_0000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }
}
