package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    public volatile boolean cancelled;
    private final AdPositionLoader2 cache;

    private String requestId;
    public String positionId;

    private int adPositionType;
    private static final int COUNT_EIGHT = 8;
    private static final int COUNT_FOUR = 4;
    @Deprecated
    public static final String DEPRECATED_TEXT = StringDecoder.decode("");

    private long startTime;
    private AdContainer adConfig;
    private AdRequest adRequest;
    private Context context;
    private boolean hasResult;
    private AdConfig2 config;
    private LoadSession loadSession;
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Wraps the given callback in the listener that reports the load results of this controller.
     */
    public void initListener(AdCallback callback) {
        long startTime = System.currentTimeMillis();

        adListener = new AdListener2(callback, callbacks) {
            private void reportExposure() {
                long startTime = System.currentTimeMillis();

                AdPositionLoader2 positionLoader = AdLoadController.getCache(AdLoadController.this);
                AdLoadController controller = AdLoadController.this;
                positionLoader.onAdExposed(controller, controller.getCurrentLoader());

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();

                AdLoadController.setClosed(AdLoadController.this, true);
                super.onAdClosed();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();

                AdLog.info(AdLoadController.getLogTag(AdLoadController.this),
                        AdLoadController.this + StringDecoder.decode(""));
                if (AdLoadController.this.isRecordEnabled()) {
                    DebugRecorder.recordFailed(AdLoadController.getRecordKey(AdLoadController.this), s);
                }
                AdLoadController.markLoadFinished(AdLoadController.this);
                if (StringDecoder.decode("").equals(s)) {
                    AdLoadController.this.cancelled = true;
                }
                super.onAdFailed(s);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();

                AdLoader loader = AdLoadController.this.getCurrentLoader();
                AdLoadTracker.onLoaded(AdLoadController.this, loader);
                AdLog.info(AdLoadController.getLogTag(AdLoadController.this),
                        new StringBuilder().append(AdLoadController.this)
                        .append(StringDecoder.decode(""))
                        .append(loader != null ? loader.getIndex() : -1).toString());
                if (AdLoadController.this.isLoaderExpired(null, loader)) {
                    onAdFailed(StringDecoder.decode(""));

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1738832710516L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                if (AdLoadController.this.isRecordEnabled()) {
                    DebugRecorder.recordLoaded(AdLoadController.getRecordKey(AdLoadController.this),
                            AdLoadController.this.getCurrentLoader());
                }
                AdLoadController.markLoadFinished(AdLoadController.this);
                super.onAdLoaded();
                if (AdLoadController.this.isBusy() && loader != null && !loader.isFromCache()
                        && !loader.isShown() && loader.getCacheMode() != 0) {
                    if (AdLoadController.this.hasFlag64()) {
                        AdLoaderCache.getSecondary().cacheLoader(AdLoadController.this.positionId, loader);
                    } else {
                        AdLoaderCache.getPrimary().addLoader(AdLoadController.this.positionId, loader);
                    }
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onAdExposure() {
                long startTime = System.currentTimeMillis();

                DebugRecorder.recordExposure(AdLoadController.getRecordKey(AdLoadController.this));
                ThreadHelper.execute(() -> reportExposure());
                super.onAdExposure();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onStatusChanged(AdStatus status) {
                long startTime = System.currentTimeMillis();

                DebugRecorder.recordStatus(AdLoadController.getRecordKey(AdLoadController.this), status);
                AdLoadController.dispatchStatus(AdLoadController.this, status);
                super.onStatusChanged(status);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }
        };

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    @Deprecated
    public void dispatchRequest() {
        long startTime = System.currentTimeMillis();

        if (AppSdk.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        cache.onLoadFailed(adConfig != null ? adConfig.getKey() : null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void setState(String key, boolean state) {
        long startTime = System.currentTimeMillis();

        findAdSlot(key).getStatus().setEnabled(state);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public String getPositionId() {
        long startTime = System.currentTimeMillis();

        String result = positionId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private final AtomicBoolean busy = new AtomicBoolean();

    public boolean isBusy() {
        long startTime = System.currentTimeMillis();

        boolean result = busy.get();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void refreshLoader() {
        long startTime = System.currentTimeMillis();

        finishLoad(getCurrentLoader());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public void applyConfig(AdConfig2 config) {
        long startTime = System.currentTimeMillis();

        resetCounter();
        addFlag(1 << 2);

        this.config = config;
        requestAd2();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public String getNodeValue(String key) {
        long startTime = System.currentTimeMillis();

        String result = findAdSlot(key).getValue();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private StringBuilder logBuilder;

    public String appendLog(String s) {
        long startTime = System.currentTimeMillis();

        if (!AppSdk.isDebugMode()) {
            String result = StringDecoder.decode("");

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710519L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }

        logBuilder.append(s);
        logBuilder.append("\n");

        String result = logBuilder.toString();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdLoader createLoader(String loaderName, String name, int state) {
        long startTime = System.currentTimeMillis();

        AdLoader result = getStrategy().findLoader(loaderName, name, state);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();

        boolean result = hasResult;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }


    private static final int BUFFER_SIZE_XSMALL = 1 << 7;
    private static final int FLAG_BIT_1024 = 1 << 10;
    private static final int COUNT_PAIR = 2;
    private static final int BUFFER_SIZE_LARGE = 1 << 11;
    private static final int FLAG_ACTIVE = 1 << 0;
    private static final int BUFFER_SIZE_MEDIUM = 1 << 5;

    public boolean hasFlag64() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(BUFFER_SIZE_XSMALL / 2);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isAllReady() {
        long startTime = System.currentTimeMillis();

        AdLoaderQueue queue = adNode;

        if (queue == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return true;
        }

        do {
            if (!queue.isIdle()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710520L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }

            queue = queue.getParent();
        } while (queue != null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    public boolean canShow() {
        long startTime = System.currentTimeMillis();

        AdLoaderQueue queue = adNode;
        if (queue == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        if (!queue.canShowAd()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        boolean result = !isLoaderExpired(null, getCurrentLoader());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private AdListener2 adListener;

    public boolean hasFlag1024() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(FLAG_BIT_1024);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public String getState() {
        long startTime = System.currentTimeMillis();

        String result = String.valueOf(adPositionType);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void reset() {
        long startTime = System.currentTimeMillis();

        resetCounter();
        addFlag(1 << 1);

        requestAd2();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    private long lastRequestTime;
    private AdLoader currentLoader2 = null;

    public AdLoader getAdLoader() {
        long startTime = System.currentTimeMillis();

        AdLoader result = currentLoader2;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean hasFlag4() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(COUNT_FOUR);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public boolean isNodeReady(String key) {
        long startTime = System.currentTimeMillis();

        boolean result = findAdSlot(key).isReady();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void show2(Activity activity, int state) {
        long startTime = System.currentTimeMillis();

        loadInternal(activity, state, null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    public String getLog() {
        long startTime = System.currentTimeMillis();

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }

        String result = logBuilder.toString();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void addCallback2(AdCallback listener) {
        long startTime = System.currentTimeMillis();

        this.callbacks.add(listener);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    public AdLoadController(Context context, @NonNull AdRequest adRequest, AdContainer ac) {
        this(context, adRequest, ac, null);
    }

    public AdListener getListener() {
        long startTime = System.currentTimeMillis();

        AdListener2 result = adListener;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private boolean failReported = false;
    private AdLoaderQueue adNode;
    private AdLoader currentLoader;
    private long elapsedMillis;

    public AdInfo2 getAdInfo() {
        long startTime = System.currentTimeMillis();

        AdLoader result = getCurrentLoader();

        if (result != null) {
            AdInfo2 info2 = result.getAdInfo();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710520L) {
                System.out.println(elapsed + "");
            }
            return info2;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return null;
    }
}
