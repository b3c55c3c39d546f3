package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {
    private String positionName;
    private int adType;
    private boolean autoLoad;
    private AdPreloader preloader;
    private String mRealUid;
    private boolean loading;
    private AdLoaderQueue adNode;
    private AdLoadTracker loadTracker;
    private AdLoader adLoader;
    private StringBuilder stringBuilder;
    private AdListenerProxy adListener;
    private AdSlot2 adSlot;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    private final Handler handler;
    private final String adUid;
    private AdContainer adConfig;
    private String logTag;
    private final AdGroupView adGroupView;

    public void scheduleFetchReasonOther(String str) {
        long start = System.currentTimeMillis();
        AdSlot2 strategy = getStrategy();
        if (hasFlag64()) {
            AdLoaderPool.getFileStore().handleLoad(str, strategy);
        } else if (hasFlag1024()) {
            AdLoaderPool.getPathStore().handleLoad(str, strategy);
        } else {
            AdLoaderPool.getMemoryStore().handleLoad(str, strategy);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void loadAdInternal2(Activity activity) {
        long start = System.currentTimeMillis();
        loadAdInternal(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public String getPositionName() {
        long start = System.currentTimeMillis();
        String str = positionName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return str;
    }

    public String getUid() {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(mRealUid)) {
            String str = adUid;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710519L) {
                System.out.println(elapsed + "");
            }
            return str;
        }
        String str2 = mRealUid;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return str2;
    }

    // Depth of the node chain up through its parents; 1 when there is no node
    public int getAdIndex() {
        long start = System.currentTimeMillis();
        AdLoaderQueue bioManager = adNode;
        if (adNode instanceof BaseAdManager) {
            bioManager = ((BaseAdManager) adNode).getParent2();
        }
        int i = 0;
        if (bioManager == null) {
            i = 1;
        }
        while (true) {
            if (bioManager == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710519L) {
                    System.out.println(elapsed + "");
                }
                return i;
            }
            bioManager = bioManager.getParent();
            i++;
        }
    }

    public void reset() {
        long start = System.currentTimeMillis();
        AppLog.logDebugChunked(logTag, this + StringDecoder.decode(""));
        updateFlagState();
        setFlags(1);
        saveFlagsToPrefs();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public String getCacheKey() {
        long start = System.currentTimeMillis();
        String str = adUid;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return str;
    }

    public void saveStringToFile(String str, AdLoader cb) {
        long start = System.currentTimeMillis();
        getStrategy().putLoader(str, cb);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void updateAdConfig(String str, AdLoader cb) {
        long start = System.currentTimeMillis();
        AdItem item = findAdSlot(str);
        AdLoadConfig addConfig = cb.getLoadConfig();
        AdLoadConfig addBuilder = item.getConfig();
        if (addBuilder != null) {
            addBuilder.setLegacyId(addConfig.getLegacyId());
            addBuilder.setLabel2(addConfig.getSummary3());
            addBuilder.setHint2(addConfig.getName());
            addBuilder.setMessage(addConfig.getVersion3());
            addBuilder.setAspectRatio(addConfig.getAspectRatio());
            addBuilder.setRatio2(addConfig.getEffectiveValue());
            addBuilder.setInitialized(addConfig.isActive());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void clearStringBuilder() {
        long start = System.currentTimeMillis();
        updateFlagState();
        setFlags(256);
        setFlags(32);
        saveFlagsToPrefs();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean getClose() {
        long start = System.currentTimeMillis();
        boolean flags = hasFlag(8);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    public Double getCommonFlags() {
        long start = System.currentTimeMillis();
        if (highEcpmConfig == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710519L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        Double d = highEcpmConfig.bidLimitEcpm;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return d;
    }

    public boolean getIsFirstRequest() {
        long start = System.currentTimeMillis();
        boolean flags = hasFlag(1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    public void updateFields(String str, AdEventTracker.AdEventHolder holder) {
        long start = System.currentTimeMillis();
        if (holder == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoadConfig addBuilder = findAdSlot(str).getConfig();
        if (addBuilder != null) {
            addBuilder.setOwner3(holder.owner);
            addBuilder.setSubtitle3(holder.subtitle);
            addBuilder.setRatio(holder.ratio);
            addBuilder.setVolume(holder.volume);
            addBuilder.setCaption2(holder.caption);
            addBuilder.setWidth(2);
            if (addBuilder.getRetryCount3() > 0) {
                addBuilder.setWidth(addBuilder.getRetryCount3());
            } else {
                addBuilder.setWidth(2);
            }
            if (holder.strategy != null) {
                addBuilder.setPriority3(holder.strategy.getPriority());
                addBuilder.combineIds(holder.strategy.getFirstId(), holder.strategy.getSecondId());
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public int getCurScheduleType() {
        long start = System.currentTimeMillis();
        int i = adType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return i;
    }

    public boolean getShow() {
        long start = System.currentTimeMillis();
        boolean flags = hasFlag(4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    public AdCacheState getAdGroup() {
        long start = System.currentTimeMillis();
        AdCacheState adGroup = adGroupView.getAdState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return adGroup;
    }

    public int getAdStatus() {
        long start = System.currentTimeMillis();
        if (getShow()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return 2;
        } else if (isFailed()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return 3;
        } else if (isOutDate()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return 4;
        } else if (hasAd()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return 5;
        } else if (hasFlag1024()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return 6;
        } else if (isFlag2048Set()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return 7;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return -1;
        }
    }

    public void smallReset() {
        long start = System.currentTimeMillis();
        updateFlagState();
        setFlags(256);
        setFlags(2);
        saveFlagsToPrefs();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public void delayReset() {
        long start = System.currentTimeMillis();
        ThreadHelper.execute(() -> releaseResources(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void largeReset() {
        long start = System.currentTimeMillis();
        updateFlagState();
        setFlags(512);
        setFlags(2);
        saveFlagsToPrefs();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public void loadAdInternal(Activity activity, int i, AdContainer container) {
        long start = System.currentTimeMillis();
        if (container != null) {
            adConfig = container;
        }
        ThreadHelper.submit(() -> showAd(activity, i));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void setLogTag(String str) {
        long start = System.currentTimeMillis();
        logTag = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public void add(String str) {
        long start = System.currentTimeMillis();
        AdItem item = findAdSlot(str);
        item.setCount(item.getCount() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public AdRequest2 getResultInfo() {
        long start = System.currentTimeMillis();
        AdLoader currentAdData = getCurrentLoader();
        AdRequest2 requestData = null;
        if (currentAdData != null) {
            requestData = currentAdData.getResultInfo();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return requestData;
    }

    public int getAdCount(String str) {
        long start = System.currentTimeMillis();
        int count = findAdSlot(str).getCount();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    public void midreset() {
        long start = System.currentTimeMillis();
        updateFlagState();
        setFlags(2048);
        setFlags(2);
        saveFlagsToPrefs();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public void minreset() {
        long start = System.currentTimeMillis();
        setFlags(16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public void justDestroyhabor() {
        long start = System.currentTimeMillis();
        updateFlagState();
        setFlags(2);
        setFlags(128);
        saveFlagsToPrefs();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public AdContainer getAdConfig() {
        long start = System.currentTimeMillis();
        AdContainer container = adConfig;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return container;
    }

    public void addFailCount(String str) {
        long start = System.currentTimeMillis();
        AdItem item = findAdSlot(str);
        item.setFailures(item.getFailures() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void onDismissAndReLoad() {
        long start = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        AdLoader currentAdData = getCurrentLoader();
        if (currentAdData != null && currentAdData.shouldDestroyOnClose()) {
            destroyLoader(currentAdData);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }
}
