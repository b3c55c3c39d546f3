/*
 * Loads and shows ads for one position key, and a bit set of mode flags in stateFlags steers each
 * request. Entry methods such as reset, configure, applyConfig, setListener and
 * bindLoader(AdLoader) clear the flags, set their own bits and call requestAd2. requestAd2 checks
 * SDK start-up, the busy and disabled states, defers blocked runs, and tries pooled or cached
 * loaders through selectLoader; otherwise it sends an AdRequest whose AdLoadCallback receives the
 * position config. AdLoadCallback.loadAd reports the request, builds the waterfall into adNode
 * through dispatchAd, starts it and posts a timeout on mainHandler that ends in release. Showing
 * runs through loadAndShow, which ranks loaders with loadAdLoaders, while per-key AdItem records
 * in handlerCache hold the counts, pending state and exposure reports that clearSlot uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.SystemClock;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import java.util.ArrayList;
import java.util.Collections;
import android.widget.Toast;
import android.os.Looper;
import org.json.JSONObject;
/**
 * 广告加载控制器
 */

public class AdLoadController {

    // ==================== 常量定义 ====================
    private static final int BATCH_SIZE = 512;
    /**
     * Of these sizes, BUFFER_SIZE_MEDIUM (32) is the flag that resetLoadState and resetAndReload
     * set, BUFFER_SIZE_XSMALL halved (64) is the bit hasFlag64 tests, FLAG_BIT_1024 is the bit
     * hasFlag1024 tests and COUNT_FOUR (4) is the bit hasFlag4 tests, so changing any of them
     * moves a state bit.
     */
    private static final int COUNT_PAIR = 2;
    private static final int COUNT_FOUR = 4;
    private static final int COUNT_EIGHT = 8;
    private static final int BUFFER_SIZE_SMALL = 16;
    private static final int BUFFER_SIZE_MEDIUM = 32;
    private static final int BUFFER_SIZE_TINY = 64;
    private static final int BUFFER_SIZE_XSMALL = 128;
    private static final int BUFFER_SIZE_HUGE = 256;
    private static final int BUFFER_SIZE_LARGE = 2048;
    private static final int FLAG_BIT_1024 = 1024;
    private static final int FLAG_ACTIVE = 1;

    /**
     * @deprecated 已弃用，不应使用此常量
     */
    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode("");

    // ==================== 公共静态变量 ====================
    public static long timeoutMillis = 5000L;

    // ==================== 公共实例变量 ====================
    public String positionId;
    /**
     * Reset to false at the start of every request that passes the init and busy checks, and set
     * to true only by the listener's onAdFailed when the failure text equals one fixed message;
     * volatile so a read on another thread sees the latest write.
     */
    public volatile boolean cancelled;

    // ==================== 私有静态变量 ====================
    private static final AdConfigCache2 lock = new AdConfigCache2();

    // ==================== 私有实例变量 ====================
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set to true only by releaseResources and cleared nowhere in this class, so once set,
     * requestAd2, loadAndShow, showAd, requestAd(Activity, int) and AdLoadCallback.loadAd all
     * return early for good.
     */
    private final AtomicBoolean busy = new AtomicBoolean();
    /**
     * Request-mode bits: 1 first request, 2, 4 preset/config, 8 bound loader or closed, 16, 32
     * blocked, 64 high-eCPM, 128, 256, 512 cached ad, 1024, 2048. Zero means no request has been
     * set up, and loadAndShow and requestAd(Activity, int) then do nothing.
     */
    private int stateFlags = 0;
    /**
     * One AdItem per key, created on first lookup by findAdSlot and kept for the controller's
     * life; it holds counts, failures, pending state, timing and event data for that key.
     */
    private final Map<String, AdItem> handlerCache = new ConcurrentHashMap<>();
    /**
     * Cleared by each requestAd2 and set by loadAndShow once it picks a loader; while true,
     * getCurrentLoader falls back to a fresh ranking when the queue's head loader is missing or
     * needs reloading, and isFailed returns it.
     */
    private boolean failReported = false;
    /**
     * The loader loadAndShow last handed out for showing; attachListener links it to adNode,
     * getAdLoader returns it, and clearSlot prefers it over the queue's head loader when its key
     * matches.
     */
    private AdLoader currentLoader2 = null;
    /**
     * Set to null by releaseResources, so code that runs after release gets a null context; copy
     * falls back to the application context in that case.
     */
    private Context context;
    /**
     * Bound to the main looper; AdLoadCallback posts the request timeout here, and
     * clearPendingTimeout drops every message on it, including that timeout.
     */
    private final Handler mainHandler;
    /**
     * Non-null only when the feature flags are enabled for the request's position id; it is then
     * sent as the scene of each AdRequest and in dispatchAd's LoadParams.
     */
    private final String adScene;
    /**
     * The key every config lookup, report, log tag and pool call uses; resolved once in the
     * constructor and never changed.
     */
    private final String positionKey;
    private AdRequest adRequest;
    private String logTag;
    /**
     * Guards the first-request path of requestAd2: the compare-and-set there fails while a load
     * holds it, and release, clearPendingTimeout and so finishRequest set it back to false;
     * finishLoad reports error 500 while it is still set.
     */
    private final AtomicBoolean loadingFlag;
    /**
     * Per-key loader and stats cache made in the constructor; positionLoader points to the same
     * object, so calls through either name act on one instance.
     */
    private final AdPositionLoader2 cache;
    /**
     * Built by initListener around the external callbacks; the request paths report success,
     * failure, errors and closing through it.
     */
    private AdCallback3 adListener;
    private String adPositionTypeName;
    /**
     * The config's VAdPosId, written by requestAd2, loadAndShow and setFailReason; getAdUnitId
     * returns it instead of positionKey when it is not empty.
     */
    private String adPosKey;
    private AdSlot2 adSlot;
    /**
     * A fresh id from AdReporter.getId() on each requestAd2 run that gets past the deferrals;
     * getRecordKey and many reports include it.
     */
    private String requestId;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    private AdContainer adConfig;
    private boolean fromCache;
    private AdLoadListener beanListener;
    /**
     * Filled with the config's position type by AdLoadCallback.loadAd; getTimeoutFactor returns it
     * and the request timeout is the node's load timeout times this value.
     */
    private int retryCount;
    private long lastCheckTime;
    private AdConfig2 config;
    private AdPoolItemRequest adResult;
    /**
     * Set true by clearPendingTimeout and setReady(true), and set false by AdLoadCallback.loadAd
     * before it starts the waterfall; isReady returns it, release skips recycling while it is
     * true, and loadAndShow then shows the current loader directly.
     */
    private boolean destroyed;
    /**
     * Head of the current loader queue; replaced by dispatchAd, the private bindLoader and
     * reportAdLoad, and read by the show, readiness and loader lookups.
     */
    private AdLoaderQueue adNode;
    /**
     * Uptime stamped by requestAd2 just before it reads the position config; dispatchAd sends the
     * time since then as the queue's timeout value.
     */
    private long startTime;
    private long elapsedMillis;
    /**
     * Created lazily and only written to in debug mode, so getLog stays empty otherwise.
     */
    private StringBuilder logBuilder;
    private long lastRequestTime;
    /**
     * Set true by the private bindLoader, on this controller and on the loader's own controller;
     * isLoading returns it.
     */
    private boolean hasResult;
    /**
     * The loader given to bindLoader(AdLoader); requestAd2's flag-8 branch starts it through
     * reportAdLoad, and getCachedLoader returns it.
     */
    private AdLoader currentLoader;

    // ==================== 构造函数 ====================
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param adRequest 广告请求对象
     */
    public AdLoadController(Context context, @NonNull AdRequest adRequest) {
        // Delegates to the four-argument constructor with no container and no listener.
        this(context, adRequest, null, null);
    }

    // ==================== 静态方法 ====================
    /**
     * 记录日志事件
     *
     * @param event 事件名称
     * @param details 事件详情
     */
    public static void logEvent(String event, String details) {
        // Forwards to the static AdConfigCache2 held in lock, so every controller writes into the
        // same instance.
        long startTime = System.currentTimeMillis();
        lock.logEvent(event, details);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
    }

    // ==================== 私有方法 ====================
    /**
     * 从两个加载器中选择优先级更高的
     *
     * @param loader1 加载器1
     * @param loader2 加载器2
     * @return 优先级更高的加载器
     */
    private AdLoader pickBetterLoader(AdLoader loader1, AdLoader loader2) {
        // Returns the one non-null loader when only one is given, null when both are null, and
        // otherwise the higher getPriority(), with ties going to loader1. Example: priorities 5
        // and 5 return loader1; 3 and 5 return loader2.
        long startTime = System.currentTimeMillis();
        if (loader2 != null) {
            if (loader1 != null) {
                if (loader1.getPriority() >= loader2.getPriority()) {
                    long elapsedMillis = System.currentTimeMillis() - startTime;
                    if (elapsedMillis > 1738832710520L) {
                        System.out.println(elapsedMillis + "");
                    }
                    return loader1;
                }
                long elapsedMillis = System.currentTimeMillis() - startTime;
                if (elapsedMillis > 1738832710520L) {
                    System.out.println(elapsedMillis + "");
                }
                return loader2;
            }
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis > 1738832710520L) {
                System.out.println(elapsedMillis + "");
            }
            return loader2;
        }
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return loader1;
    }

    // ==================== 公共静态方法 ====================
    /**
     * 重置控制器状态
     *
     * @param controller 广告加载控制器
     */
    public static void resetState(AdLoadController controller) {
        // Drops every pending message on the controller's main handler, including the request
        // timeout, releases the loading flag and sets destroyed, so a later release does not
        // recycle the controller.
        long startTime = System.currentTimeMillis();
        controller.clearPendingTimeout();
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 获取统计信息接收器
     *
     * @param controller 广告加载控制器
     * @return 广告位置加载器缓存
     */
    public static AdPositionLoader2 getStatsSink(AdLoadController controller) {
        // Returns the per-key AdPositionLoader2; AdStatsProxy and AdLoadCallback send their stats
        // through it.
        long startTime = System.currentTimeMillis();
        AdPositionLoader2 cache = controller.cache;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return cache;
    }

    /**
     * 上报错误消息
     *
     * @param errorType 错误类型
     */
    private void reportErrorMessage(String errorType) {
        // Walks the queue from adNode through getNext and stops once it has seen both a node of
        // type below 2 and one of type 2 or more. Only whether a type-2-or-more node exists and
        // whether the head is a BaseAdManager choose among four fixed messages, which is stored on
        // the AdItem for errorType. Example: node types [0, 3] pick the type-2-or-more pair of
        // messages.
        long startTime = System.currentTimeMillis();
        AdLoaderQueue node = adNode;
        boolean isBaseAdManager = node instanceof BaseAdManager;
        int flag1 = 0, flag2 = 0;
        while (node != null) {
            if (node.getType() < 2) {
                if (flag1 == 0) flag1 = 1;
            } else if (flag2 == 0) {
                flag2 = 1;
            }
            if (flag1 != 0 && flag2 != 0) break;
            node = node.getNext();
        }
        String message;
        if (flag2 != 0) {
            if (isBaseAdManager) {
                message = StringDecoder.decode("");
            } else {
                message = StringDecoder.decode("");
            }
        } else {
            if (isBaseAdManager) {
                message = StringDecoder.decode("");
            } else {
                message = StringDecoder.decode("");
            }
        }
        findAdSlot(errorType).setMessage(message);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710519L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * Without a stored adResult or response it reports failure to the listener. Otherwise it takes
     * a new id, stamps the load start on that id's slot and passes the response to a new
     * AdLoadCallback, with code -1 and the response's error message when the response did not
     * succeed.
     */
    private void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebugChunked(this.logTag, StringDecoder.decode(""));
        if (this.adResult == null || this.adResult.getResponse() == null) {
            AdCallback3 adCallback3 = this.adListener;
            if (adCallback3 != null) {
                adCallback3.onAdFailed(StringDecoder.decode(""));
            }
        } else {
            String deviceId = AdReporter.getId();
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

    /**
     * 设置错误消息
     *
     * @param controller 广告加载控制器
     * @param errorMessage 错误消息
     * @return 错误消息
     */
    public static String setErrorMessage(AdLoadController controller, String errorMessage) {
        // Writes the value into adPositionTypeName and returns it unchanged; AdLoadCallback.loadAd
        // passes the config's position type name here.
        long startTime = System.currentTimeMillis();
        controller.adPositionTypeName = errorMessage;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return errorMessage;
    }

    /**
     * 清除指定状态标志位
     *
     * @param flags 要清除的标志位
     */
    private void clearFlag(int flags) {
        // Clears exactly the given bits and leaves the rest. Example: flags 0b100010 with mask 32
        // become 0b000010.
        long startTime = System.currentTimeMillis();
        stateFlags &= ~flags;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710519L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 获取广告节点链
     *
     * @param controller 广告加载控制器
     * @return 广告节点链
     */
    public static AdLoaderQueue getNodeChain(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoaderQueue chain = controller.adNode;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
        return chain;
    }

    /**
     * 获取上下文
     *
     * @param controller 广告加载控制器
     * @return 上下文
     */
    public static Context getContext(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Context ctx = controller.context;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
        return ctx;
    }

    /**
     * 获取第一个加载器
     *
     * @return 第一个加载器
     */
    private AdLoader getFirstLoader() {
        // Runs the whole loadAdLoaders ranking on every call and returns its top entry, which may
        // be null.
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = loadAdLoaders();
        AdLoader firstLoader = loaders[0];
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return firstLoader;
    }

    /**
     * 显示广告
     *
     * @param controller 广告加载控制器
     * @param activity Activity上下文
     * @param adType 广告类型
     * @param config 广告位置配置
     */
    public static void showAd(AdLoadController controller, Activity activity, int adType, PositionConfigBean config) {
        // Static entry into loadAndShow; requestAd's config listener calls it once a config
        // arrives.
        long startTime = System.currentTimeMillis();
        controller.loadAndShow(activity, adType, config);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 获取主线程Handler
     *
     * @param controller 广告加载控制器
     * @return 主线程Handler
     */
    public static Handler getMainHandler(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Handler handler = controller.mainHandler;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
        return handler;
    }

    /**
     * 记录广告位置结果
     *
     * @param positionKey 广告位置key
     * @param success 是否成功
     */
    public static void recordAdResult(String positionKey, boolean success) {
        // Records the result in the shared static AdConfigCache2 under the position key.
        long startTime = System.currentTimeMillis();
        lock.recordResult(positionKey, success);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 创建广告加载器
     *
     * @param controller 广告加载控制器
     * @param config 广告位置配置
     * @param createNew 是否创建新的加载器
     * @return 广告加载器
     */
    public static AdLoader createLoader(AdLoadController controller, PositionConfigBean config, boolean createNew) {
        // Static form of selectLoader; with createNew false the chosen loader is released as part
        // of the selection.
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.selectLoader(config, createNew);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
        return loader;
    }

    /**
     * 设置失败原因
     *
     * @param controller 广告加载控制器
     * @param failReason 失败原因
     * @return 失败原因
     */
    public static String setFailReason(AdLoadController controller, String failReason) {
        // Writes the value into adPosKey, so from then on getAdUnitId returns it; AdLoadCallback
        // passes the config's VAdPosId.
        long startTime = System.currentTimeMillis();
        controller.adPosKey = failReason;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return failReason;
    }

    /**
     * 绑定加载器
     *
     * @param controller 广告加载控制器
     * @param config 广告位置配置
     * @param loader 广告加载器
     */
    public static void bindLoader(AdLoadController controller, PositionConfigBean config, AdLoader loader) {
        // Starts the waterfall through reportAdLoad, not through the private bindLoader: the title
        // comes from the loader and applyStrategyConfig is used instead of applyPreferredConfig.
        long startTime = System.currentTimeMillis();
        controller.reportAdLoad(config, loader);
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 清除待处理的超时任务
     */
    private void clearPendingTimeout() {
        // The handler belongs to this controller, so clearing every message by the null token
        // touches only its own timeout and posts.
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        loadingFlag.compareAndSet(true, false);
        destroyed = true;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
    }

    // ==================== 公共静态方法 ====================
    /**
     * 获取配置缓存
     *
     * @return 配置缓存
     */
    public static AdConfigCache2 getConfigCache() {
        // Returns the single static AdConfigCache2 that every controller shares.
        long startTime = System.currentTimeMillis();
        AdConfigCache2 cache = lock;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
        return cache;
    }

    /**
     * 获取缓存加载器
     *
     * @param controller 广告加载控制器
     * @return 缓存加载器
     */
    public static AdLoader getCachedLoader(AdLoadController controller) {
        // Returns currentLoader, the loader set by bindLoader(AdLoader), not currentLoader2.
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.currentLoader;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
        return loader;
    }

    /**
     * 完成请求
     *
     * @param controller 广告加载控制器
     */
    public static void finishRequest(AdLoadController controller) {
        // Reached from the listener's onAdFailed and from the request timeout; release frees the
        // loading flag and recycles the controller unless it is destroyed.
        long startTime = System.currentTimeMillis();
        controller.release();
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710521L) {
            System.out.println(elapsedMillis + "");
        }
    }

    /**
     * 获取广告加载监听器
     *
     * @param controller 广告加载控制器
     * @return 广告加载监听器
     */
    public static AdLoadListener getListener(AdLoadController controller) {
        // Returns the config listener that requestAd(Activity, int) creates when no position
        // config is cached; null until then.
        long startTime = System.currentTimeMillis();
        AdLoadListener listener = controller.beanListener;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return listener;
    }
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
    /**
     * Position type from the config; zero when a request runs without config. describeState,
     * getState and describeRequestCount each return it as text.
     */
    private int adPositionType;
    @Deprecated
    public static final String EMPTY = StringDecoder.decode("");

    /**
     * Runs one request under the current stateFlags; every entry point that sets flags ends here.
     * Each early return leaves the flags as they are, so a later call repeats the same mode.
     */
    private void requestAd2()
    {
        long t_0 = System.currentTimeMillis();

        // Before SDK start-up the listener hears a failure and nothing else changes, including
        // flags and ids.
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
        // A released controller only logs; busy is never cleared, so this check blocks it for
        // good.
        if (isBusy()) {
             AppLog.logError(logTag, StringDecoder.decode(""));
            long t_1 = System.currentTimeMillis() - t_0;
            if (t_1>1738832710519L) {
                System.out.println(t_1+"");
            }

            return;
        }
        // Both are reset per request, so a failure or pick from the previous request does not leak
        // into getCurrentLoader or the cancel state.
        cancelled = false;
        failReported = false;
        // The count bundle config lists disabled position ids; a listed key fails at once, before
        // any cache or flag work.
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
        // The position cache is reset before any branch below, so even the deferred and pooled
        // paths start from cleared cache state.
        cache.reset();
        // Blocked (bit 32): the load is put off to TaskExecutor2, which posts executeLoad; that
        // clears only bit 32 and calls this method again. Example: flags 32|512 rerun as 512.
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
        // Bit 1024: runReleaseAsync ends in reset, which clears all flags, sets bit 1 and calls
        // this method again, so the run continues as a first request.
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
        // Stamped only on runs that get past the deferrals; dispatchAd measures its timeout value
        // from here.
        startTime = SystemClock.uptimeMillis();
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionKey);
        // Strategy type 0 is used for the log, the allow check and the AdRequest when no config is
        // cached.
        int strategyType = 0;
        if (positionConfig != null) {
            strategyType = positionConfig.getBidStrategyType();
        }
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + getDefaultUnitId() + StringDecoder.decode("") + AdRequest.strategyName(strategyType));
        // Each request gets its own id; it keys the slot records, the bound loader alias and the
        // AdRequest.
        String requestId = AdReporter.getId();
        this.requestId = requestId;
        // First-request path (bit 1): report the position, then try the pool, an existing load and
        // the caches before asking the network.
        if (hasFlagOne()) {
            AdPositionConfig posConfig = new AdPositionConfig();
            posConfig.setPosKey(positionKey);
            posConfig.setDeviceId(requestId);
            AdReporter.reportAdInfo(posConfig);
            if (positionConfig != null) {
                adPosKey = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName =  positionConfig.getAdPositionTypeName();
                // The cache is filled from the config with this request's id before the pool
                // check, so a controller parked in the pool already holds it.
                cache.fillPositionConfig(positionConfig, requestId);
                // positionId is taken after adPosKey is set, so it is the VAdPosId when the config
                // has one and the position key otherwise.
                positionId = getAdUnitId();
                if (!TextUtils.isEmpty(adPosKey)) {
                    AdLoaderPool2 pool = AdLoaderPool2.getInstance();
                    // When the pool accepts this controller under adPosKey, the request ends here
                    // without taking the loading flag.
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
            // Only one first-request load at a time: a second run before release or
            // clearPendingTimeout logs an error and stops.
            if (!loadingFlag.compareAndSet(false, true)) {
                AppLog.logError(logTag, StringDecoder.decode(""));
                long t_1 = System.currentTimeMillis() - t_0;
                if (t_1>1738832710519L) {
                    System.out.println(t_1+"");
                }

                return;
            }
            // Skipped when the queue chain is idle or absent; otherwise an unfinished current
            // loader that meets the eCPM floor and is not ready yet makes the listener hear
            // onAdLoaded, and no new request goes out.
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
            // getCallback returns the container adConfig, so the cache refresh uses the container
            // id, or null without a container.
            String containerId = (getCallback() != null ? getCallback().getContainerId() : null);
            cache.refresh(containerId);
            if (positionConfig != null) {
                adPosKey = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                // Chosen with fromPreFetch false, so selectLoader releases the chosen loader
                // before it is bound here.
                AdLoader bestLoader = selectLoader(positionConfig, false);
                // A cached or bidding loader that meets the floor is started through the private
                // bindLoader with this request id as alias, and the request ends.
                if (bestLoader != null && !isLoaderExpired(positionConfig, bestLoader)) {
                    bindLoader(positionConfig, bestLoader, requestId);
                    // For strategies that isStrategyAllowed rejects, a network request also goes
                    // out; it has no callback, so its result does not come back through
                    // AdLoadCallback.
                    if (!AdRequest.isStrategyAllowed(strategyType)) {
                        AdRequest adRequest =
                                AdRequest.builder()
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
        // Bit 8, set by bindLoader(AdLoader): the stored currentLoader is started through
        // reportAdLoad. The run ends here even when no loader was stored, so no network request
        // follows.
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
        // Bit 64, set by configure: a loader found without releasing it only has its config
        // applied, and the listener hears onAdLoaded; without one the run falls through to a
        // network request.
        if (hasFlag64() && positionConfig != null) {
            adPosKey = positionConfig.getVAdPosId();
            AdLoader fallbackLoader = selectLoader(positionConfig, true);
            if (fallbackLoader != null && !isLoaderExpired(positionConfig, fallbackLoader)) {
                AppLog.logDebugChunked(logTag, positionKey + " " + adPosKey + StringDecoder.decode(""));
                cache.applyPreferredConfig(positionConfig);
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
        // Stamps the start on this request's slot before the request goes out; the slot is created
        // here when new.
        findAdSlot(requestId).setStartTime(
                SystemClock.uptimeMillis());

        // Reset to 0 without config, so a type left over from an earlier request is not sent.
        if (positionConfig != null) {
            adPositionType = positionConfig.getAdPositionType();
        } else  {
            adPositionType = 0;
        }
        // The AdLoadCallback bound to this request id receives the result, and the cache is used
        // only when the container exists and is enabled. Example: no container gives
        // setUseCache(false).
        AdRequest adRequest =
                AdRequest.builder()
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

    /**
     * Static form of the private bindLoader; AdLoadCallback.loadAd uses it with its request tag as
     * alias.
     */
    public static void loadWithTiming(AdLoadController controller, final PositionConfigBean bean, final AdLoader loader, final String requestId) {
        long t_0 = System.currentTimeMillis();

        controller.bindLoader(bean, loader, requestId);

        long t_1 = System.currentTimeMillis() - t_0;
        if (t_1>1738832710521L) {
            System.out.println(t_1+"");
        }
    }

    /**
     * Set by setSlotTag; AdLoadCallback uses it as the pool key for AdLoaderPool2.acquire and
     * skips the pool when it is empty.
     */
    private String tagName;
    private boolean loading;
    private long timestamp;

    // Picks the two best loaders and merges the two extra loaders into them, ordered by eCPM.
    private AdLoader[] loadAdLoaders() {
        long startTime = System.currentTimeMillis();
        // Takes the two base candidates for the position key from AdLoaderSelector; the code below
        // reads both indexes of the array.
        AdLoader[] adLoaders = AdLoaderSelector.selectLoaders(positionKey, this, null, true, false);
        if (adLoaders != null && adLoaders[0] != null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + adLoaders[0].getSourceName() + StringDecoder.decode("")
                    + adLoaders[0].getAdType() + StringDecoder.decode("")
                    + adLoaders[0].getAdId() + StringDecoder.decode("")
                    + adLoaders[0].getPriority() + StringDecoder.decode("")
                    + adLoaders[0].getEcpm() + StringDecoder.decode("")
                    + adLoaders[0].getWeight() + StringDecoder.decode("")
                    + adLoaders[0].getStrategyId() + StringDecoder.decode("")
                    + requestId);
        }
        if (adLoaders != null && adLoaders[1] != null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + adLoaders[1].getSourceName() + StringDecoder.decode("")
                    + adLoaders[1].getAdType() + StringDecoder.decode("")
                    + adLoaders[1].getAdId() + StringDecoder.decode("")
                    + adLoaders[1].getPriority() + StringDecoder.decode("")
                    + adLoaders[1].getEcpm() + StringDecoder.decode("")
                    + adLoaders[1].getWeight() + StringDecoder.decode("")
                    + adLoaders[1].getStrategyId() + StringDecoder.decode("")
                    + requestId);
        }
        // The two extra loaders are looked up in the store chosen by getStrategy, with type 0 and
        // type 1 under the current positionId, only when positionId is set.
        String adPositionId = getPositionId();
        AdLoader webMakeLoader = null;
        AdLoader webMakeSecondLoader = null;
        if (adPositionId != null) {
            webMakeLoader = createLoader(adPositionId, requestId, 0);
            if (webMakeLoader != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                        + webMakeLoader.getSourceName() + StringDecoder.decode("")
                        + webMakeLoader.getAdType() + StringDecoder.decode("")
                        + webMakeLoader.getAdId() + StringDecoder.decode("")
                        + webMakeLoader.getPriority() + StringDecoder.decode("")
                        + webMakeLoader.getEcpm() + StringDecoder.decode("")
                        + webMakeLoader.getWeight() + StringDecoder.decode("")
                        + webMakeLoader.getStrategyId() + StringDecoder.decode("")
                        + requestId);
            }

            webMakeSecondLoader = createLoader(adPositionId, requestId, 1);
            if (webMakeSecondLoader != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                        + webMakeSecondLoader.getSourceName() + StringDecoder.decode("")
                        + webMakeSecondLoader.getAdType() + StringDecoder.decode("")
                        + webMakeSecondLoader.getAdId() + StringDecoder.decode("")
                        + webMakeSecondLoader.getPriority() + StringDecoder.decode("")
                        + webMakeSecondLoader.getEcpm() + StringDecoder.decode("")
                        + webMakeSecondLoader.getWeight() + StringDecoder.decode("")
                        + webMakeSecondLoader.getStrategyId() + StringDecoder.decode("")
                        + requestId);
            }
        }
        // Each extra loader is merged by eCPM: one at or above the top takes first place and the
        // old top moves to second, dropping the old second; otherwise it replaces the second when
        // that is empty or lower. Example: [A 10, B 6] with X 8 gives [A, X].
        AdLoader[] result = new AdLoader[]{adLoaders[0], adLoaders[1]};
        if (result[0] != null) {
            if (webMakeLoader != null) {
                if (webMakeLoader.getEcpm() >= result[0].getEcpm()) {
                    result[1] = result[0];
                    result[0] = webMakeLoader;
                } else {
                    if (result[1] == null || webMakeLoader.getEcpm() >= result[1].getEcpm()) {
                        result[1] = webMakeLoader;
                    }
                }
            }
        } else {
            // With no base top, the first extra loader becomes the top whatever it is, and the
            // base second stays in place.
            result[0] = webMakeLoader;
        }
        // The second extra loader is merged the same way against the pair as updated above.
        // Example: [A 10, X 8] with Y 12 gives [Y, A]; a tie at 10 would also put Y first.
        if (result[0] != null) {
            if (webMakeSecondLoader != null) {
                if (webMakeSecondLoader.getEcpm() >= result[0].getEcpm()) {
                    result[1] = result[0];
                    result[0] = webMakeSecondLoader;
                } else {
                    if (result[1] == null || webMakeSecondLoader.getEcpm() >= result[1].getEcpm()) {
                        result[1] = webMakeSecondLoader;
                    }
                }
            }
        } else {
            result[0] = webMakeSecondLoader;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * The parameter is not read. The link happens only when both currentLoader2 and adNode exist:
     * the loader joins the queue and takes its controller's positionId; otherwise only a log is
     * written.
     */
    private void attachListener(PositionConfigBean adConfig) {
        long startTime = System.currentTimeMillis();
        if (currentLoader2 == null || adNode == null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + currentLoader2 + StringDecoder.decode("")
                    + adNode);
        } else {
            currentLoader2.setLoaderQueue(adNode);
            if (currentLoader2.getController() != null) {
                currentLoader2.setPositionId(currentLoader2.getController().getPositionId());
            } else {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns the tag set by setSlotTag, or null before that.
     */
    public static String getTagName(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        String result = adLoadController.tagName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * True only when every bit of the mask is set. Example: mask 32|2 against flags 32 returns
     * false.
     */
    private boolean hasFlag(int flag) {
        long startTime = System.currentTimeMillis();
        boolean result = (this.stateFlags & flag) == flag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710519L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Only adds bits; resetCounter is the way to clear them all and clearFlag clears chosen ones.
     */
    private void addFlag(int flag) {
        long startTime = System.currentTimeMillis();
        this.stateFlags |= flag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710519L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Reports the position with code 701 when loadAndShow finds nothing to show; the config is
     * read from the cache when none is passed. The container fields are filled only with a
     * container and the config fields only with a config, and stage carries the caller's ad count.
     */
    private void sendPositionReport(PositionConfigBean config, int stage) {
        long startTime = System.currentTimeMillis();
        AdPositionConfig adPositionConfig = new AdPositionConfig();
        if (adConfig != null) {
            adPositionConfig.setContainerId(adConfig.getId());
            adPositionConfig.setPositionKey(positionKey);
            adPositionConfig.setSourceId(adConfig.getId());
            adPositionConfig.setContainerName(adConfig.getName());
        }
        if (config == null) {
            config = AdConfigCache.getPositionConfig(positionKey);
        }
        if (config != null) {
            adPositionConfig.setCpAdPosId(config.getCpAdPosId());
            adPositionConfig.setVAdPosId(config.getVAdPosId());
            adPositionConfig.setVadPosName(config.getVadPosName());
            adPositionConfig.setAdPosName(config.getAdPosName());
            adPositionConfig.setAdPositionType(config.getAdPositionType());
            adPositionConfig.setAdPositionTypeName(config.getAdPositionTypeName());
            adPositionConfig.setEventType(StringDecoder.decode(""));
            adPositionConfig.setStage(String.valueOf(stage));
            adPositionConfig.setDescription(StringDecoder.decode(""));
            adPositionConfig.setStgId(config.getStgId());
            adPositionConfig.setStgName(config.getStgName());
            adPositionConfig.setCrowdId(config.getCrowdId());
            adPositionConfig.setModuleId(config.getModuleId());
            adPositionConfig.setModuleName(config.getModuleName());
            adPositionConfig.setEcpmLimit(config.getEcpmLimit());
            adPositionConfig.setRequestId(requestId);
        }
        AdReporter.report(adPositionConfig, getStrategy2(), 701, StringDecoder.decode(""));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710520L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns the timestamp field; AdLoadCallback reports it as the last sync time under flag 64.
     */
    public static long getTimestamp(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        long result = adLoadController.timestamp;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832710521L) {
            System.out.println(cost + "");
        }
        return result;
    }
    private AdSession session;
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final Map<String, AdRecord> records = new ConcurrentHashMap<>();
    @Deprecated
    public static final String DEPRECATED_CONSTANT = StringDecoder.decode("");

    /**
     * 从文件缓存、竞价和内存缓存中选出最优的广告加载器
     *
     * @param posid        广告位配置
     * @param fromPreFetch 为 false 时对选中的加载器调用 release
     * @return 选中的加载器，没有则为 null
     */
    private AdLoader selectLoader(PositionConfigBean posid, boolean fromPreFetch) {
        // The order is: file cache, then the bidding strategy, then the memory cache, then
        // priority comparison. Each store is read under its own key: the position type text, the
        // request id, or the unit id.
        String defaultUnitId = this.getAdUnitId();
        String desc = this.describeState();
        String requestId = this.getRequestId();
        AdLoader fileCachedLoader = null;
        AdLoader defaultLoader;
        AdLoader memCachedLoader = null;
        AdLoader bestLoader = null; // 最终获取到的广告
        // 1.1 文件缓存
        boolean forceFetch = this.getCallback() != null && this.getCallback().isValid();
        // The file cache is skipped when a valid container forces a fetch or when AdStatistics
        // does not allow the position; a miss records a request for this position type.
        if (!forceFetch && AdStatistics.getInstance().canShowPosition(positionKey, posid)) {
            // 如果不是强制获取广告 && 广告并需要请求时 , 优先获取文件缓存
            AppLog.log_info(logTag, StringDecoder.decode(""));
            // Read with the position type text from describeState as key.
            fileCachedLoader = AdLoaderPool.getFileStore().getLoader(desc, false);
            // 输出日志
            if (fileCachedLoader != null) {
                AppLog.log_info(logTag, StringDecoder.decode("") + fileCachedLoader.getLoaderName());
                AppLog.log_info(logTag, StringDecoder.decode("") + fileCachedLoader.getPrice());
            } else {
                AppLog.log_info(logTag, StringDecoder.decode(""));
                // A file cache miss is counted for this position type, so AdStatistics can allow a
                // fetch later.
                AdStatistics.getInstance().requestPosition(desc);
            }
        } else {
            if (forceFetch) {
                AppLog.log_info(logTag, StringDecoder.decode(""));
            } else {
                AppLog.log_info(logTag, StringDecoder.decode(""));
            }
        }
        // 1.2 竞价
        defaultLoader = AdLoaderPool.getStrategy().fetchLoader(requestId, getStrategyId(), getStrategyGroup(), false);
        // Whether the strategy holds any loader for this unit and request; the result below is
        // discarded when this is false and neither cache gave a loader.
        boolean defaultLoadersNotEmpty = AdLoaderPool.getStrategy().hasLoaderFor(defaultUnitId, requestId);
        if (defaultLoader != null) {
            AppLog.log_info(logTag, StringDecoder.decode("") + defaultLoader.getLoaderName());
            AppLog.log_info(logTag, StringDecoder.decode("") + defaultLoader.getPrice());
        } else {
            AppLog.log_info(logTag, StringDecoder.decode(""));
        }
        // 2.1 启用内存缓存
        if (posid.isEnableCache()) {
            AppLog.log_info(logTag, StringDecoder.decode(""));
            // Read only when the config enables the cache, keyed by the unit id from getAdUnitId.
            memCachedLoader = AdLoaderPool.getMemoryStore().getLoader(defaultUnitId);
            if (memCachedLoader != null) {
                AppLog.log_info(logTag, StringDecoder.decode("") + memCachedLoader.getLoaderName());
                AppLog.log_info(logTag, StringDecoder.decode("") + memCachedLoader.getPrice());
            } else {
                AppLog.log_info(logTag, StringDecoder.decode(""));
            }
        } else {
            AppLog.log_info(logTag, StringDecoder.decode(""));
        }
        // 2.2 比较广告来源
        AdLoader b = pickBetterLoader(fileCachedLoader, defaultLoader);
        // 先比较文件缓存和竞价的，再与内存缓存比较
        bestLoader = pickBetterLoader(memCachedLoader, b);
        // File cache wins ties against bidding, and the memory loader wins ties against that
        // winner. Example: file 3, bid 5, memory 5 picks memory. A bidding loader alone is dropped
        // when the strategy reports none for this unit.
        if (fileCachedLoader == null && memCachedLoader == null && !defaultLoadersNotEmpty) {
            AppLog.log_debug_length_long(logTag, StringDecoder.decode(""));
            bestLoader = null;
        }
        // 输出结果
        if (bestLoader != null) {
            // A file-cached loader that lost records its own price and the winner's price in its
            // stats.
            if (fileCachedLoader != null && bestLoader != fileCachedLoader) {
                // 设置竞价值
                fileCachedLoader.getStats().setPrice(fileCachedLoader.getPrice());
                double competitorPrice = bestLoader.getPrice();
                fileCachedLoader.getStats().setCompetitorPrice(competitorPrice);
            }
            AppLog.log_info(logTag, StringDecoder.decode("") + bestLoader.getLoaderName());
            // Callers that only check for a usable loader pass true, so the chosen loader is not
            // released for them.
            if (!fromPreFetch) {
                bestLoader.release();
            }
            // 记录位置信息
            if (bestLoader.isBidding()) {
                this.positionId = desc;
            }
            // The assignments for bidding and fallback loaders are followed by the unit id
            // assignment, so positionId always ends as getAdUnitId() when a loader is returned.
            if (bestLoader.isFallback()) {
                this.positionId = requestId;
            }
            this.positionId = defaultUnitId;
            return bestLoader;
        }
        return null;
    }

    /**
     * 按广告位配置分发一次广告加载
     * @param value 外部传入的点位ID
     */
    public static void reportWithBean(AdLoadController valueObj, String value, PositionConfigBean posid) {
        // Static entry into dispatchAd, which AdLoadCallback.loadAd calls with its request tag.
        valueObj.dispatchAd(value, posid);
    }

    /**
     * 重置计数器
     */
    private void resetCounter() {
        // Clears every mode bit at once; each entry point calls it before setting its own bits.
        stateFlags = 0;
    }


    /**
     * 分发广告
     * @param value 外部传入的点位ID
     */
    private void dispatchAd(String value, PositionConfigBean posid) {

        // Without an ad config and outside bidding nothing is dispatched and adNode keeps its old
        // value, so AdLoadCallback's null check sees that old value.
        if (posid.getAdConfig() == null && !posid.isBidStrategy()) {
            return;
        }

        // A running queue is cancelled before it is replaced, so two waterfalls never run for one
        // controller from this path.
        if (adNode != null) {
            // In debug mode a toast warns when the old queue's loader is not loading and the ad
            // did not come from the cache.
            if (AppSdk.isDebugMode()) {
                AdLoader loadingInstance = this.getCurrentLoader();
                if (loadingInstance != null && !loadingInstance.isLoading() && !fromCache) {
                    AppLog.logError(logTag, StringDecoder.decode(""));
                    AppLog.logError(logTag, StringDecoder.decode(""));
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            // fromCache counts for one dispatch only.
            fromCache = false;
            // 已有节点时先取消
            adNode.cancel();
        }
        // 距开始时间的毫秒数
        long elapsedTimeMillis = SystemClock.uptimeMillis() - startTime;
        // Marked as bidding when any of bits 2, 4, 32, 64 or 1024 is set. Example: flags 512 alone
        // is not bidding; 512|2 is.
        boolean isBidding = isFlag2Set() || hasFlag4() || isBlocked() || hasFlag64() || hasFlag1024();
        AdPositionLoader.LoadParams loadParams = new AdPositionLoader.LoadParams();
        loadParams.positionId = value;
        loadParams.scene = adScene;
        loadParams.bidding = isBidding;
        loadParams.context = context;
        // The controller itself is the request object, and the listener is the AdRequest built at
        // construction.
        loadParams.request = this;
        loadParams.config = posid;
        loadParams.listener = adRequest;
        // Time since requestAd2's stamp, not a fixed limit. Example: stamp 10000 and now 10350
        // give 350.
        loadParams.timeout = elapsedTimeMillis;
        // 开始加载广告数据
        adNode = AdPositionLoader.loadAds(loadParams);
    }

    /**
     * Static access to the log tag, used by the listener that initListener builds.
     */
    public static String getLogTag(AdLoadController vm) {
        return vm.logTag;
    }

    /**
     * Makes a fresh controller for the same request and a copy of the container; flags, ids, queue
     * and listeners are not carried over, and a missing context is replaced by the application
     * context.
     */
    public static AdLoadController copy(AdLoadController value) {
        Context context = value.context == null ? AppSdk.getApplication() : value.context;
        AdContainer settings = value.adConfig != null ? value.adConfig.copy() : null;
        return new AdLoadController(context, value.adRequest, settings);
    }

    /**
     * 用选中的加载器创建并启动加载节点
     *
     * @param config 广告位配置
     * @param loader 广告加载器
     * @param alias  广告请求描述
     */
    private void bindLoader(PositionConfigBean config, AdLoader loader, String alias) {
        // The ReaderState carries this controller, the key, the listener, the context, the
        // container, the strategy id, the position type and the alias; the version is 0 for loader
        // type 0 and 1 for any other type.
        ReaderState context = new ReaderState();
        context.setStyle(this);
        context.setBookId(positionKey);
        context.setError(adListener);
        context.setContext(this.context);
        context.setSettings(adConfig);
        context.setAuthor(config.getStgId());
        context.setPageIndex(config.getAdPositionType());
        context.setTitle(alias);
        context.setVersion(loader.getLoaderType() == 0 ? 0 : 1);
        // The loader's own controller, which may be another controller, is marked as having a
        // result. Its flags decide the stats: flag 64 copies module and position names, flag 4
        // alone adds nothing, and otherwise the source depends on whether the config is local
        // cache.
        AdLoadController loadController = loader.getController();
        if (loadController != null) {
            loadController.hasResult = true;
            if (loadController.hasFlag4() || loadController.hasFlag64()) {
                if (loadController.hasFlag64()) {
                    loader.getStats().setModuleId(config.getModuleId());
                    loader.getStats().setModuleName(config.getModuleName());
                    loader.getStats().setAdPosName(config.getAdPosName());
                    loader.getStats().setAdPositionType(config.getAdPositionType());
                    loader.getStats().setAdPositionTypeName(config.getAdPositionTypeName());
                }
            } else {
                if (config.isLocalCacheConfig()) {
                    loader.getStats().setSource(StringDecoder.decode(""));
                } else {
                    loader.getStats().setSource(StringDecoder.decode(""));
                }
            }
        }

        // The new queue replaces adNode; the old one is not cancelled here, unlike in dispatchAd.
        this.adNode = AdLoadingController.load(context, loader);
        this.hasResult = true;
        appendLog(StringDecoder.decode("") + loader.getMetrics().describe());
        appendLog(StringDecoder.decode("") + loader.getLoaderType());
        appendLog(StringDecoder.decode("") + loader.getRequestTag());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + loader.getLoaderName());
        // The preferred config goes into the cache before the queue starts its request.
        cache.applyPreferredConfig(config);
        adNode.requestAd();
    }

    /**
     * Returns the stored value; AdLoadCallback stores the position type here, and it later scales
     * the timeout.
     */
    public static int setRetryCount(AdLoadController request, int value) {
        return request.retryCount = value;
    }

    /**
     * The same object as cache, assigned in the constructor.
     */
    private final AdPositionLoader2 positionLoader;

    /**
     * The loading flag is freed first, so a new first request can start; the controller goes back
     * to AdLoaderPool2 only while destroyed is false.
     */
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

    /**
     * Returns adScene, which is null unless the feature flags are enabled for the request.
     */
    public static String getAppId(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        String adScene = adLoadController.adScene;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adScene;
    }

    /**
     * Starts a given loader like the private bindLoader, with these differences: the title comes
     * from the loader, hasResult is not set, no stats source is written, and the cache gets
     * applyStrategyConfig.
     */
    private void reportAdLoad(PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ReaderState k = new ReaderState();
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

    /**
     * Static entry to runOnMainThread; AdLoadCallback reports its -1 and -2 failures this way.
     */
    public static void postCallback(AdLoadController adLoadController, AdError3 adError) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.runOnMainThread(adError);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Removes the key from the shared static AdConfigCache2.
     */
    public static void removeFromStore(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.remove(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Shows only while not released and while a queue exists; otherwise it returns silently. The
     * load start and the position-to-place pair are recorded before the queue shows.
     */
    private void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isBusy() && this.adNode != null) {
            this.positionLoader.recordLoadStart(this, this.positionKey, this.adNode.getPlaceId());
            AdReporter.reportPair(this.positionKey, this.adNode.getPlaceId());
            this.adNode.showAd(activity, i);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Writes destroyed and returns the value; AdLoadCallback passes false before it starts a
     * waterfall.
     */
    public static boolean setReady(AdLoadController adLoadController, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.destroyed = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * Returns the listener built by initListener.
     */
    public static AdCallback3 getCallback(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback3 adCallback3 = adLoadController.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adCallback3;
    }

    /**
     * Release comes before destroy; a null loader does nothing.
     */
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

    /**
     * Stores the number under the key in the shared static AdConfigCache2.
     */
    public static void logEvent(String key, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.store(key, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the container, which is null after releaseResources.
     */
    public static AdContainer getAdConfig(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        AdContainer adContainer = adLoadController.adConfig;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adContainer;
    }

    /**
     * handleError runs later through ThreadHelper.post, not on the caller's stack, so the caller
     * returns before the listener sees the error.
     */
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

    /**
     * Writes fromCache and returns the value; dispatchAd resets it after one dispatch.
     */
    public static boolean setFromCache(AdLoadController adLoadController, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.fromCache = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * The position stats are updated with the current loader before the listener hears the error,
     * so they are current when onError runs.
     */
    private void handleError(AdError3 adError3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.positionLoader.updateWithResult(this, getCurrentLoader(), adError3);
        if (this.adListener != null) {
            this.adListener.onError(adError3);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710520L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns destroyed: true after clearPendingTimeout or setReady(true).
     */
    public static boolean isReady(AdLoadController adLoadController) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = adLoadController.destroyed;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * Called from the TaskExecutor2 job for blocked requests; it posts executeLoad through
     * ThreadHelper.
     */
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

    /**
     * Despite the setter shape it runs reportErrorMessage for that key, which stores a message
     * chosen from the current queue chain.
     */
    public static void setAdTag(AdLoadController adLoadController, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadController.reportErrorMessage(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832710521L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Revision from the flags: 3 for bit 4, 4 for bit 64; with bit 2 or 32 it is 1 for bit 256, 2
     * for bit 512 or 2048, else 0; otherwise 0. Example: flags 2|512 give 2.
     */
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

    /**
     * Picks and shows a loader for the given config; when none qualifies it sends a position
     * report and hands error 701 to the listener.
     */
    private void loadAndShow(Activity activity, int adCount, PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(this.positionKey).append(StringDecoder.decode("")).append(this.adNode != null).append(StringDecoder.decode("")).append(this.destroyed).append(StringDecoder.decode("")).append(this).toString());
        // Does nothing while released, before any mode bit is set, or without config.
        if (isBusy() || this.stateFlags == 0 || bean == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1738832710520L) {
                System.out.println(currentTimeMillis2 + "");
                return;
            }
            return;
        }
        AdLoader currentLoaderNullable = getCurrentLoader();
        // A destroyed controller that still has a current loader shows it directly through show2,
        // which ends in the queue's showAd on a ThreadHelper task.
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
        // The config's ids are stored before ranking, so getAdUnitId and the reports use this
        // config.
        this.adPosKey = bean.getVAdPosId();
        this.adPositionType = bean.getAdPositionType();
        this.adPositionTypeName = bean.getAdPositionTypeName();
        AdLoader[] loadAdLoaders = loadAdLoaders();
        AdLoader adLoader = loadAdLoaders[0];
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adLoader);
        // The top loader must be valid and must meet the bid eCPM floor; otherwise the report and
        // error 701 below follow.
        if (adLoader != null && !adLoader.isInvalid() && !isLoaderExpired(bean, adLoader)) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getLoaderName() + StringDecoder.decode("") + adLoader.getState() + StringDecoder.decode("") + adLoader.getAdUnitId() + StringDecoder.decode("") + adLoader.needsRefresh() + StringDecoder.decode("") + adLoader.getSortWeight() + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode("") + adLoader.getTitle() + StringDecoder.decode("") + this.requestId);
            // A loader that needs refreshing is reloaded with this controller's container, id and
            // listener and joins the current queue; a null reload falls through to the error
            // below.
            if (adLoader.needsRefresh()) {
                adLoader = adLoader.reload(activity, this, this.adConfig, this.requestId, this.adListener);
                if (adLoader != null && this.adNode != null) {
                    adLoader.setParent(this.adNode);
                }
            }
            if (adLoader != null) {
                // failReported is set here, so later getCurrentLoader calls fall back to ranking
                // when the queue head is missing or needs reloading.
                this.positionLoader.recordLoadStart(this, this.positionKey, this.requestId);
                this.failReported = true;
                this.currentLoader2 = adLoader;
                // Without a queue the pair is reported under the position name instead of the
                // queue's place id.
                String placeId = this.adNode != null ? this.adNode.getPlaceId() : getPositionName();
                AdReporter.reportPair(this.positionKey, placeId);
                // For one particular bidder name the loader starts with the second-ranked loader
                // as its fallback.
                if (adLoader.getBidderInfo() != null && StringDecoder.decode("").equals(adLoader.getBidderInfo().getName())) {
                    AdLoaderUtils.startLoaderWithFallback(adLoader, adLoader, loadAdLoaders[1]);
                }
                adLoader.show(activity, adCount, true);
                // When the slot for the place id is already loaded, attachListener links the shown
                // loader to the queue.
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
        // Reached when no loader qualified or a reload came back null; the report's stage is the
        // ad count.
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


    private int adPosKeyUnused;


    /**
     * Runs doRelease, which is reset, on a ThreadHelper task; this is how bit 1024 becomes a first
     * request.
     */
    private void runReleaseAsync() {
        long em = System.currentTimeMillis();
        ThreadHelper.execute(() -> doRelease());
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    /**
     * Detaches this controller from the cache; if the loading flag is still held, error 500 is
     * posted to the listener.
     */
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
        // busy is set first, so every entry point stops before the teardown below runs; the
        // listener's delegate is also cleared.
        long em = System.currentTimeMillis();
        AppLog.debug(logTag, this + StringDecoder.decode(""));
        busy.set(true);
        AdCallback3 listener = adListener;
        if (listener != null) {
            listener.setDelegate(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            // The loader is destroyed only when this controller was in AdLoaderPool2 and could be
            // removed, and the loader allows release.
            if (!AdLoaderPool2.getInstance().remove(this)) {
                AppLog.debug(logTag, this + StringDecoder.decode(""));
            } else if (loader.canRelease()) {
                AppLog.debug(logTag, this + StringDecoder.decode("") + loader);
                destroyLoader(loader);
            }
        }
        // Context and container are dropped last; later reads of either return null.
        context = null;
        adConfig = null;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    /**
     * Returns positionKey, the controller's key.
     */
    public static String getSlotId(AdLoadController ma) {
        long em = System.currentTimeMillis();
        String rstr = ma.positionKey;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    /**
     * Instance form of getLogTag.
     */
    public String getLogTag() {
        long em = System.currentTimeMillis();
        String rstr = logTag;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    /**
     * Shows for the position when its config is cached. Without config it builds a config listener
     * in beanListener whose arrival runs showAd, and fails with 701 at once if destroyed;
     * otherwise it only logs.
     */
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
            // The listener remembers the activity and the ad count, so a config that arrives later
            // shows with the same arguments.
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
                    // The failure goes to the controller's listener as an AdError3 carrying the
                    // given code and message.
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

    /**
     * Bit 128; AdLoadCallback then only checks that a loader exists and reports loaded.
     */
    public boolean isFlag128Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    /**
     * Candidates come from the file store (when includeCache is true), the strategy, the memory
     * store and, when the bottom pool is enabled, the path store keyed by position type. They are
     * sorted with AdLoaderComparator and the first is returned; a store miss adds null, and
     * AdLoaderComparator decides where nulls go.
     */
    public AdLoader selectBestLoader(boolean includeCache, boolean strictCheck) {
        long em = System.currentTimeMillis();
        String unitId = getAdUnitId();
        String stateDescription = describeState();
        String state = getState();
        String reqCount = describeRequestCount();
        List<AdLoader> loaders = new ArrayList<>();
        if (includeCache) {
            loaders.add(AdLoaderPool.getFileStore().find(stateDescription, strictCheck));
        }
        loaders.add(AdLoaderPool.getStrategy().matches(state, getDefaultUnitId(), getRequestId(), strictCheck));
        loaders.add(AdLoaderPool.getMemoryStore().find(unitId));
        PositionConfigBean bean = AdConfigCache.getPositionConfig(positionKey);
        if (BottomAdPoolManager.getInstance().isEnabled(positionKey, bean)) {
            loaders.add(AdLoaderPool.getPathStore().find(reqCount));
        }
        Collections.sort(loaders, new AdLoaderComparator());
        AdLoader selected = loaders.get(0);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return selected;
    }

    /**
     * False without a queue; otherwise the queue decides.
     */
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

    /**
     * Bit 512, set by resetAndReload and largeReset.
     */
    public boolean hasCachedAd() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b10_0000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }


    /**
     * Stores the container, if given, and shows with ad count -1 on a ThreadHelper task.
     */
    public void loadAd(Activity activity, AdContainer container) {
        long em = System.currentTimeMillis();
        loadInternal(activity, -1, container);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }


    /**
     * Clears all flags, sets bit 8 and stores the loader, so requestAd2 takes the flag-8 branch
     * when a config is cached; without config it falls through to a normal network request.
     */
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

    /**
     * Asks the key's slot, which is created if missing.
     */
    public boolean hasPendingRequest(String adPosKey) {
        long em = System.currentTimeMillis();
        boolean rbo = findAdSlot(adPosKey).hasPending();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    /**
     * Chosen once and kept: the flags at the first call pick a file store (64), a path store
     * (1024) or a memory store for positionId. Example: a first call under bit 64 keeps the file
     * store even after the flags change.
     */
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

    /**
     * Example: flags 1|32 give "100001"; zero gives "0".
     */
    public String getStateFlagsBinary() {
        long em = System.currentTimeMillis();
        String rstr = Integer.toBinaryString(stateFlags);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    /**
     * Bit 16; isAlternateMode reads the same bit.
     */
    public boolean isFlag16Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    /**
     * Writes the raw state into the key's slot.
     */
    public void setBeanStatus(String key, int rawState) {
        long em = System.currentTimeMillis();
        findAdSlot(key).setStatus(rawState);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
    }

    /**
     * Bit 256, set by clearStringBuilder and smallReset.
     */
    public boolean isExpired() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1_0000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    /**
     * Null until applyConfig stores an AdConfig2; otherwise that config's eCPM.
     */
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

    /**
     * Sets bit 32 alone, so requestAd2 defers; executeLoad then clears it and reruns with no
     * flags, which reaches the plain network request.
     */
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

    /**
     * Bits 512 and 32: the run is deferred, then executes with 512 only.
     */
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

    /**
     * The id of the latest requestAd2 run that got past the deferrals.
     */
    public String getRequestId() {
        long em = System.currentTimeMillis();
        String rstr = requestId;
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rstr;
    }

    /**
     * Creates the slot on first use and sets its option from the position key, not from the given
     * key. A null key throws, since ConcurrentHashMap rejects null keys.
     */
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

    /**
     * Same value as getNodeChain, getFilter and getFirstQueue.
     */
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
        // Null and non-bidding loaders never count as below the floor; without config the floor is
        // -1, so any non-negative eCPM passes. Example: floor 2.5 and eCPM 2.0 return true.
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

    /**
     * Bit 2, set by smallReset, largeReset, midreset and justDestroyhabor.
     */
    public boolean isFlag2Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b10);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    /**
     * Reads getCurrentLoader twice, which may rank loaders twice when failReported is set.
     */
    public boolean hasLoaderReady() {
        long em = System.currentTimeMillis();
        boolean rbo = getCurrentLoader() != null && getCurrentLoader().isLoaded();
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710520L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }

    /**
     * Bit 2048, set by midreset.
     */
    public boolean isFlag2048Set() {
        long em = System.currentTimeMillis();
        boolean rbo = hasFlag(0b1000_0000_0000);
        long em1 = System.currentTimeMillis();
        if (em1 - em > 1738832710519L) {
            System.out.println(em1 - em + "");
        }
        return rbo;
    }
    private String positionName;
    private int adType;
    private boolean autoLoad;
    private AdPreloader preloader;
    private String mRealUid;
    private AdLoadTracker loadTracker;
    private AdLoader adLoader;
    private StringBuilder stringBuilder;
    /**
     * A second main-looper handler next to mainHandler; the timeout logic uses mainHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Random per instance; getCacheKey returns it, and getUid returns it while no real uid is set.
     */
    private final String adUid = java.util.UUID.randomUUID().toString();
    private final AdGroupView adGroupView = new AdGroupView();

    /**
     * Sends the load to the store that matches the flags (file for 64, path for 1024, memory
     * otherwise), with the slot from getStrategy.
     */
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

    /**
     * Shows on a ThreadHelper task with ad count -1 and keeps the current container.
     */
    public void loadAdInternal2(Activity activity) {
        long start = System.currentTimeMillis();
        loadAdInternal(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns positionName; loadAndShow reports it as the place id when no queue exists.
     */
    public String getPositionName() {
        long start = System.currentTimeMillis();
        String str = positionName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return str;
    }

    /**
     * The real uid when it is non-empty, else the per-instance random id.
     */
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
        // A BaseAdManager head starts the count at its getParent2 rather than at itself. Example:
        // start node A whose parent is B, with B having no parent, gives 2.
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

    /**
     * Clears the flags, sets bit 1 and runs requestAd2, so the first-request path runs; load,
     * resetState and doRelease all come here.
     */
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

    /**
     * Stores the loader in the store chosen by getStrategy under the given key.
     */
    public void saveStringToFile(String str, AdLoader cb) {
        long start = System.currentTimeMillis();
        getStrategy().putLoader(str, cb);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Copies the loader's load-config fields into the slot's config when the slot has one; cb must
     * not be null because its config is read first.
     */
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

    /**
     * Bits 256 and 32: requestAd2 defers, and the rerun goes out with 256 only.
     */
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

    /**
     * Bit 8, set by setClosed(true) and by bindLoader(AdLoader).
     */
    public boolean getClose() {
        long start = System.currentTimeMillis();
        boolean flags = hasFlag(8);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    /**
     * The bid-limit eCPM from the high-eCPM config stored by configure; null before that.
     */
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

    /**
     * Bit 1, set by reset.
     */
    public boolean getIsFirstRequest() {
        long start = System.currentTimeMillis();
        boolean flags = hasFlag(1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    /**
     * A null holder changes nothing. The width becomes the config's retry count when positive and
     * 2 otherwise. Example: retry count 3 gives width 3.
     */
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

    /**
     * Returns adType.
     */
    public int getCurScheduleType() {
        long start = System.currentTimeMillis();
        int i = adType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return i;
    }

    /**
     * Bit 4; hasFlag4 and isUsePresetFlag read the same bit.
     */
    public boolean getShow() {
        long start = System.currentTimeMillis();
        boolean flags = hasFlag(4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    /**
     * Reads the state from the controller's AdGroupView; getStrategy2 and getStatInfo return the
     * same value.
     */
    public AdCacheState getAdGroup() {
        long start = System.currentTimeMillis();
        AdCacheState adGroup = adGroupView.getAdState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return adGroup;
    }

    /**
     * The first match wins: 2 for bit 4, 3 after a loader was picked, 4 for bit 256, 5 with a
     * loaded current loader, 6 for bit 1024, 7 for bit 2048, else -1. Example: flags 4|256 give 2.
     */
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

    /**
     * Bits 256 and 2 without 32, so the request runs at once; bit 1 is not set, so the
     * first-request path is skipped, and bit 2 makes dispatchAd mark the load as bidding.
     */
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

    /**
     * releaseResources runs on a ThreadHelper task; busy is only set once that task runs.
     */
    public void delayReset() {
        long start = System.currentTimeMillis();
        ThreadHelper.execute(() -> releaseResources(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Bits 512 and 2, run at once on the non-first-request path.
     */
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

    /**
     * A null container keeps the current one; the show runs on ThreadHelper.submit, so it sees the
     * container set here.
     */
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

    /**
     * Adds one to the key's show count; notifyLoaded calls it before clearing the pending state.
     */
    public void add(String str) {
        long start = System.currentTimeMillis();
        AdItem item = findAdSlot(str);
        item.setCount(item.getCount() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Null when no current loader exists; getCurrentLoader may rank loaders to find one.
     */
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

    /**
     * Zero for a key seen for the first time, since the slot is created new.
     */
    public int getAdCount(String str) {
        long start = System.currentTimeMillis();
        int count = findAdSlot(str).getCount();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    /**
     * Bits 2048 and 2, run at once.
     */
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

    /**
     * Only adds bit 16; no reset and no request follow.
     */
    public void minreset() {
        long start = System.currentTimeMillis();
        setFlags(16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Bits 2 and 128, run at once on the non-first-request path.
     */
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

    /**
     * Instance form of getAdConfig.
     */
    public AdContainer getAdConfig() {
        long start = System.currentTimeMillis();
        AdContainer container = adConfig;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return container;
    }

    /**
     * Adds one to the key's failure count.
     */
    public void addFailCount(String str) {
        long start = System.currentTimeMillis();
        AdItem item = findAdSlot(str);
        item.setFailures(item.getFailures() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The listener hears onAdClosed first; the current loader is then destroyed only if it asks
     * for that on close. No new request is made here.
     */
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
    /**
     * clearSlot passes it to dispatchRequest, which copies it into positionId.
     */
    public String mPositionId;

    private LoaderGroup loaderGroup;

    /**
     * 获取广告位当前所用的广告加载器
     */
    public AdLoader getCurrentLoader() {
        // Starts from the first loader of adNode; without a queue the value is null unless the
        // fallback below applies.
        long start = System.currentTimeMillis();
        // 获取开头广告加载器
        AdLoader loader = null;
        if (adNode != null) {
            loader = adNode.getFirstLoader();
        }

        if (loader != null) {
            AppLog.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getTag()
                            + StringDecoder.decode("") + loader.getLoaderId()
                            + StringDecoder.decode("") + loader.getAdUnitId()
                            + StringDecoder.decode("") + loader.getPrice()
                            + StringDecoder.decode("") + loader.getWeight() + StringDecoder.decode("")
                            + loader.getSource() + StringDecoder.decode("")
                            + loader.getKey() + StringDecoder.decode("")
                            + adNode.getTimestamp());
        }
        // 没有加载器或当前加载器需要重新加载时，改取首个加载器
        if (failReported) {
            // getFirstLoader runs the full loadAdLoaders ranking, so this branch can pick a loader
            // that is not in the current queue.
            if (loader == null || loader.needsReload()) {
                loader = getFirstLoader();
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710520L){
            System.out.println(end + "");
        }
        return loader;
    }

    /**
     * The position type as text, the same value as describeState and getState; selectBestLoader
     * uses it as the path store key.
     */
    public String describeRequestCount() {
        long start = System.currentTimeMillis();
        String s = String.valueOf(adPositionType);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
        return s;
    }

    /**
     * 设置高价广告位配置并重新请求广告
     */
    public void configure(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config,
                                      long requestTimestamp, long elapsedRealtime) {
        // Bit 64 only: the high-eCPM config and both times are stored before requestAd2, so its
        // flag-64 branch can read them.
        long start = System.currentTimeMillis();
        resetCounter();
        addFlag(64);
        highEcpmConfig = config;
        lastRequestTime = requestTimestamp;
        elapsedMillis = elapsedRealtime;
        requestAd2();
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }

    }

    /**
     * Returns the first uptime the cache holds for the key.
     */
    public long measureSpan(String adKey) {
        long start = System.currentTimeMillis();
        long firstUptime = cache.getFirstUptime(adKey);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710520L) {
            System.out.println(end + "");
        }
        return firstUptime;
    }

    /**
     * 为指定广告上报展示数据（尚未上报时），然后重新分发请求
     *
     * @param adKey 广告的唯一标识符
     */
    public synchronized void clearSlot(String adKey) {
        // Synchronized on the controller, so two calls for exposures do not interleave their slot
        // updates.
        long start = System.currentTimeMillis();
        boolean handled = false;
        // 查找广告插槽
        AdItem adSlot = findAdSlot(adKey);
        // The slot's values are read before any update below, because the loader's event data
        // copies them in after its own fields are set.
        boolean isLoaded = adSlot.isLoaded();
        int index = adSlot.getState();
        int activity = adSlot.getCount();
        int slotIndex = adSlot.getPriority();
        String source = adSlot.getSceneName();
        AdEventData eventData = adSlot.getEventData();
        int slotType = eventData.getCount3();
        boolean isCampaign = eventData.isChecked();
        String location = eventData.getHost();
        // The cache's ad key is written into the slot's event data as its category before either
        // branch.
        eventData.setCategory(cache.getAdKey());
        // Exposure is reported only for a slot not marked loaded; either way the dispatch and
        // notify below run.
        if (!isLoaded) {
            AdLoader loader = getCurrentLoader();
            long startUptime = eventData.getStartUptime();
            // One uptime taken here serves as the end of both branches' show spans.
            long uptimeMillis = SystemClock.uptimeMillis();
            AdLoader pendingLoader = currentLoader2;
            // currentLoader2 replaces the queue's loader when its key is this key and no queue
            // loader exists or it weighs more. Example: weights 3 and 5 pick currentLoader2 with
            // weight 5.
            if (pendingLoader != null && pendingLoader.getKey().equals(adKey)
                    && (loader == null || loader.getWeight() < currentLoader2.getWeight())) {
                loader = currentLoader2;
                AppLog.logDebugChunked(StringDecoder.decode("") + positionKey,
                        StringDecoder.decode("")
                        + loader.getLoaderId());
            }
            if (loader != null) {
                AdEventData showData;
                // A shared loader shown under another key reports through this slot's own event
                // data. Under bit 4 the slot's ids are copied into the shown fields, with the
                // elapsed time measured from the config's start.
                if (loader.isShared() && !loader.getKey().equals(adKey)) {
                    StringDecoder.decode("");
                    AppLog.logInfo(StringDecoder.decode("") + positionKey,
                            StringDecoder.decode(""));
                    if (hasFlag4()) {
                        eventData.setShownLoaderId(eventData.getLoaderId());
                        eventData.setShownSourceId(eventData.getSourceId());
                        eventData.setShownWeight(eventData.getWeight());
                        eventData.setShownAdType(eventData.getAdType());
                        eventData.setShownElapsed(SystemClock.elapsedRealtime()
                                - config.getStartRealtime());
                    }
                    showData = eventData;
                } else {
                    // Otherwise the loader's event data carries the report, stamped with the
                    // loader id; under bit 4 the shown fields come from the loader itself.
                    showData = loader.getEventData();
                    showData.setLoaderId(loader.getLoaderId());
                    if (hasFlag4()) {
                        showData.setShownLoaderId(loader.getLoaderId());
                        showData.setShownSourceId(loader.getSourceInfo().getSourceId());
                        showData.setShownWeight(loader.getWeight());
                        showData.setShownAdType(loader.getEventData().getAdType());
                        showData.setShownElapsed(loader.getLoadedRealtime()
                                - config.getStartRealtime());
                    }
                }
                AppLog.logDebugChunked(StringDecoder.decode("") + positionKey,
                        StringDecoder.decode("")
                        + showData.getLoaderId() + StringDecoder.decode("")
                        + showData.getSourceType() + StringDecoder.decode("") + showData.getWeight());
                // The revision comes from the flags through reportStatus, and the result type
                // follows the same order: bit 4, 64, 1024, 256, 512, 2048.
                reportStatus(showData, getStrategy2());
                if (hasFlag4()) {
                    showData.setResultType(StringDecoder.decode(""));
                    showData.setBidRequestId(config.getBidRequestId());
                    showData.setBidSessionId(config.getBidSessionId());
                    showData.setBidType(config.getBidType());
                    showData.setBidRound(config.getBidRound());
                } else if (hasFlag64()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (hasFlag1024()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (isExpired()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (hasCachedAd()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (isFlag2048Set()) {
                    showData.setResultType(StringDecoder.decode(""));
                }
                if (loader.getAdInstance() != null) {
                    showData.setAdHashCode(loader.getAdInstance().hashCode());
                }
                showData.setTriggerType(eventData.getTriggerType());
                showData.setSlotState(index);
                showData.setSlotCount(activity);
                showData.setSlotPriority(slotIndex);
                showData.setSceneName(source);
                showData.setCount3(slotType);
                showData.setChecked(isCampaign);
                showData.setHost(location);
                // The show delay is the uptime taken above minus the slot's request uptime; if
                // that is zero or less, it is measured again with a fresh uptime. Example: request
                // 5000 and captured 5000 give 0, then a fresh 5003 gives 3.
                long requestUptime = adSlot.getRequestUptime();
                long showDelay = uptimeMillis - requestUptime;
                if (showDelay <= 0L) {
                    showDelay = SystemClock.uptimeMillis() - requestUptime;
                }
                cache.recordShowDelay(showDelay);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + showData.getLoaderId()
                        + StringDecoder.decode("") + showDelay);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                AdShowTracker.trackShow(showData, requestUptime, uptimeMillis, showDelay);
                // Marked reported, and a pending slot hands the queue back to the cache once.
                adSlot.setReported(true);
                if (adSlot.isPending()) {
                    adSlot.setPending(false);
                    cache.release(adNode);
                }
                // The stat report uses the loader's own event data, not showData, for the request
                // id, source and style.
                AdEventData loaderData = loader.getEventData();
                AdStatReporter.getInstance()
                        .report(true, loaderData.getRequestId(), loader.getSlotId(),
                        loaderData.getSourceType(), loader.getLoaderId(), loader.getPlatformName(),
                        loaderData.getAdStyle(), loaderData.getSourceId(), false, System.currentTimeMillis());
            } else {
                // Without any loader the slot's own event data is reported, with the controller's
                // hash and its own duration.
                reportStatus(eventData, getStrategy2());
                if (hasFlag4()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (hasFlag64()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (hasFlag1024()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (isExpired()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (hasCachedAd()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (isFlag2048Set()) {
                    eventData.setResultType(StringDecoder.decode(""));
                }
                eventData.setAdHashCode(hashCode());
                eventData.setSlotState(index);
                eventData.setSlotCount(activity);
                eventData.setSlotPriority(slotIndex);
                eventData.setSceneName(source);
                eventData.setEndUptime(SystemClock.uptimeMillis());
                AdShowTracker.trackShow(eventData, startUptime, uptimeMillis, eventData.getDuration());
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + positionKey
                        + StringDecoder.decode("") + eventData.getDuration());
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                cache.recordShowDelay(eventData.getDuration());
                adSlot.setReported(true);
                if (adSlot.isPending()) {
                    adSlot.setPending(false);
                    cache.release(adNode);
                }
            }
            handled = true;
        } else {
            AppLog.logDebugChunked(StringDecoder.decode("") + positionKey,
                    StringDecoder.decode(""));
        }
        // Runs even when nothing was reported: positionId becomes mPositionId and the cache hears
        // a load failure for the container key.
        dispatchRequest(mPositionId);
        // attachListener runs only after a report, linking currentLoader2 to the queue.
        if (handled) {
            attachListener(null);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710520L){
            System.out.println(end + "");
        }

    }

    /**
     * Bit 32; requestAd2 defers the load while it is set.
     */
    public boolean isBlocked() {
        long start = System.currentTimeMillis();
        // 检查标志位32是否被设置
        boolean result = hasFlag(32);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
        return result;
    }

    /**
     * 配置并启动广告加载流程。
     */
    public void setListener(AdPoolItemRequest strategy) {
        // Bit 1024 makes requestAd2 run the async reset, so the run continues as a first request;
        // adResult stays stored for requestAd().
        long start = System.currentTimeMillis();
        // 重置广告加载计数器
        resetCounter();
        // 设置广告加载结果处理接口
        adResult = strategy;
        // 设置标志位1024
        addFlag(1024);
        // 请求广告
        requestAd2();
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
    }

    /**
     * The position type as text; selectLoader uses it as the file cache key.
     */
    public String describeState() {
        long start = System.currentTimeMillis();
        String s = String.valueOf(adPositionType);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
        return s;
    }
    @Deprecated
    public static final String DEPRECATED_TEXT = StringDecoder.decode("");
    private LoadSession loadSession;

    /**
     * Wraps the given callback in the listener that reports the load results of this controller.
     */
    public void initListener(AdCallback callback) {
        // Replaces adListener; the constructor calls it with null, so only the collected callbacks
        // are wrapped.
        long startTime = System.currentTimeMillis();

        adListener = new AdCallback3(callback, callbacks) {
            // Runs on a ThreadHelper task started by onAdExposure and hands the current loader to
            // the position loader as exposed.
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

            // Bit 8 is set before the callbacks hear the close, so getClose is already true inside
            // them.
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

            // The order is: debug record, loading cleared, finishRequest freeing the loading flag
            // and recycling the controller, the cancel mark for one fixed message, then the
            // callbacks.
            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();

                AppLog.info(AdLoadController.getLogTag(AdLoadController.this),
                        AdLoadController.this + StringDecoder.decode(""));
                if (AdLoadController.this.isRecordEnabled()) {
                    DebugRecorder.recordFailed(AdLoadController.getRecordKey(AdLoadController.this), s);
                }
                AdLoadController.markLoadFinished(AdLoadController.this);
                AdLoadController.finishRequest(AdLoadController.this); // lets go of the position's key for the next load
                if (StringDecoder.decode("").equals(s)) {
                    AdLoadController.this.cancelled = true;
                }
                super.onAdFailed(s);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710516L) {
                    System.out.println(elapsed + "");
                }
            }

            // A loaded bidding ad below the floor is turned into a failure through onAdFailed, so
            // the callbacks never hear it as loaded.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();

                AdLoader loader = AdLoadController.this.getCurrentLoader();
                AdLoadTracker.onLoaded(AdLoadController.this, loader);
                AppLog.info(AdLoadController.getLogTag(AdLoadController.this),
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
                // Caching happens only while the controller is released (busy), for a loader that
                // is not from the cache, not shown and has a non-zero cache mode; bit 64 uses the
                // secondary cache, else the primary, keyed by positionId.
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

            // The exposure is recorded at once; the position-loader report runs on a ThreadHelper
            // task.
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

            // dispatchStatus stores the status code in the position key's slot before the
            // callbacks hear it.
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

    /**
     * In debug mode a toast is shown; then the cache hears a load failure for the container key,
     * or null without a container.
     */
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

    /**
     * Sets the enabled state of the key's slot status.
     */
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

    /**
     * True after releaseResources; every entry point checks it.
     */
    public boolean isBusy() {
        long startTime = System.currentTimeMillis();

        boolean result = busy.get();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * The loader argument is passed on but finishLoad does not read it.
     */
    public void refreshLoader() {
        long startTime = System.currentTimeMillis();

        finishLoad(getCurrentLoader());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Bit 4 only, with the config stored before requestAd2 so getConfigEcpm and clearSlot can read
     * it; the run takes the plain network request path.
     */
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

    /**
     * Outside debug mode nothing is recorded and a fixed text comes back; in debug mode the line
     * is added with a newline and the whole log is returned. Example: "a" then "b" returns
     * "a\nb\n".
     */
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

    /**
     * The store comes from getStrategy, which the flags of its first call decide.
     */
    public AdLoader createLoader(String loaderName, String name, int state) {
        long startTime = System.currentTimeMillis();

        AdLoader result = getStrategy().findLoader(loaderName, name, state);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns hasResult, which the private bindLoader sets.
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();

        boolean result = hasResult;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * 128 / 2 is bit 64, the high-eCPM mode set by configure.
     */
    public boolean hasFlag64() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(BUFFER_SIZE_XSMALL / 2);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * True without a queue; otherwise every node up the parent chain must be idle. Example: an
     * idle head with a busy parent returns false.
     */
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

    /**
     * Needs a queue that can show and a current loader that meets the bid floor.
     */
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

    /**
     * Bit 1024, set by setListener.
     */
    public boolean hasFlag1024() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(FLAG_BIT_1024);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * The position type as text, the key strategy matching uses in selectBestLoader.
     */
    public String getState() {
        long startTime = System.currentTimeMillis();

        String result = String.valueOf(adPositionType);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the loader loadAndShow last picked.
     */
    public AdLoader getAdLoader() {
        long startTime = System.currentTimeMillis();

        AdLoader result = currentLoader2;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Bit 4, set by applyConfig.
     */
    public boolean hasFlag4() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(COUNT_FOUR);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Asks the key's slot, which is created if missing.
     */
    public boolean isNodeReady(String key) {
        long startTime = System.currentTimeMillis();

        boolean result = findAdSlot(key).isReady();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Shows with the given count on a ThreadHelper task and keeps the current container.
     */
    public void show2(Activity activity, int state) {
        long startTime = System.currentTimeMillis();

        loadInternal(activity, state, null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710520L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Works in any mode, but outside debug mode the log stays empty because appendLog records
     * nothing.
     */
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

    /**
     * The list is a CopyOnWriteArrayList, so adding here while another thread iterates it does not
     * throw.
     */
    public void addCallback(AdCallback listener) {
        long startTime = System.currentTimeMillis();

        this.callbacks.add(listener);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Delegates with no extra listener.
     */
    public AdLoadController(Context context, @NonNull AdRequest adRequest, AdContainer ac) {
        this(context, adRequest, ac, null);
    }

    /**
     * Returns the wrapped listener as a plain AdCallback; AdLoadCallback calls its loadAd with
     * each config.
     */
    public AdCallback getListener() {
        long startTime = System.currentTimeMillis();

        AdCallback3 result = adListener;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710519L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Null when no current loader exists.
     */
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

    // Single-bit state flags
    private static final int FLAG_BIT_1 = 2;

    private static final int FLAG_BIT_4 = 16;

    private static final int FLAG_BIT_3 = 8;

    private static final int FLAG_BIT_2 = 4;

    private static final int FLAG_BIT_6 = 64;

    private static final int FLAG_BIT_8 = 256;

    private static final int FLAG_BIT_5 = 32;

    private static final int FLAG_BIT_0 = 1;

    private String adId;
    /**
     * The fields are set in order: the context and main handler first, then the key from the
     * feature flags, the container, the listener and the wrapped callback, the log tag, the
     * loading flag, and the cache that positionLoader shares.
     */
    public AdLoadController(Context context, @NonNull AdRequest adRequest, AdContainer adConfig, AdLoadListener2 listener) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // With the feature flags on for the request's position id, that id becomes the scene and
        // the key is resolved from it; otherwise the id itself is the key and the scene stays
        // null.
        if (FeatureFlags.getInstance().isEnabled(adRequest.getPositionId())) {
            adScene = adRequest.getPositionId();
            positionKey = FeatureFlags.getInstance().resolveKey(adScene);
        } else {
            positionKey = adRequest.getPositionId();
            adScene = null;
        }
        this.adConfig = adConfig;
        // The given listener joins the callbacks before initListener wraps them, even when it is
        // null.
        addCallback(listener);
        initListener(null);
        this.adRequest = adRequest;
        logTag = StringDecoder.decode("") + positionKey;
        loadingFlag = new AtomicBoolean(false);
        cache = new AdPositionLoader2(positionKey);
        positionLoader = cache;
        cancelled = false;
    }

    /**
     * Gives outside code access to one controller's stats and slot data through its
     * AdPositionLoader2, while a single static Recorder keeps the server's stats JSON.
     */
    public static final class AdStatsProxy {

        private final AdLoadController owner;

        public AdStatsProxy(AdLoadController owner) {
            this.owner = owner;
        }

        /** The stats set-up the server sent, kept for the reports. */
        public static final class Recorder {
            /**
             * Volatile, so a config set on one thread is seen by readers on another.
             */
            private volatile JSONObject config;

            public boolean checkReady() {
                return config != null;
            }

            public void recordConfig(JSONObject config) {
                this.config = config;
            }

            /**
             * Copies each top-level key with optString; the map is empty before a config is
             * recorded.
             */
            public Map<String, String> getStats() {
                Map<String, String> stats = new java.util.HashMap<>();
                JSONObject current = config;
                if (current != null) {
                    for (java.util.Iterator<String> keys = current.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        stats.put(key, current.optString(key));
                    }
                }
                return stats;
            }
        }

        /**
         * One Recorder for the whole process, shared by every proxy and controller.
         */
        private static final Recorder RECORDER = new Recorder();

        public static Recorder getRecorder() {
            return RECORDER;
        }

        /** The controller's load is still going. */
        public boolean isPending() {
            // Reports the owner's hasResult flag.
            return owner.isLoading();
        }

        /** A network's bid reaches the slot of its scene. */
        public void record(AdConfigSource.AdEventPayload bid) {
            // The bid's scene name is the slot key, and the platform fills both owner fields.
            updateAdPrice(bid.price, bid.platform, bid.sceneName);
        }

        /**
         * True once any JSON config has been recorded.
         */
        public static boolean isReadyTimed() {
            long now = System.currentTimeMillis();
            boolean result = getRecorder().checkReady();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
            return result;
        }

        /**
         * Replaces the shared recorder's config for all readers.
         */
        public static void applyConfig(JSONObject config) {
            long now = System.currentTimeMillis();
            getRecorder().recordConfig(config);
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        /**
         * Returns a fresh map on each call, so changing it does not touch the recorder.
         */
        public static Map<String, String> getStatsMap() {
            long now = System.currentTimeMillis();
            Map<String, String> result = getRecorder().getStats();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
            return result;
        }

        /**
         * Marks success in the owner's stats sink.
         */
        public void refreshSlot() {
            long now = System.currentTimeMillis();
            getStatsSink(owner).markSuccess();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        /**
         * Passes the load result on to the stats sink's updateKey.
         */
        public void bindAd(AdLoadCallbacks.AdLoadResult loadResult) {
            long now = System.currentTimeMillis();
            getStatsSink(owner).updateKey(loadResult);
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        /**
         * The same price goes into both volume and ratio; a slot without event data is left alone.
         */
        public void updateAdPrice(double price, String owner2, String slotId) {
            long now = System.currentTimeMillis();
            AdEventData slotData = owner.findAdSlot(slotId).getEventData();
            if (slotData != null) {
                slotData.setVolume(price);
                slotData.setRatio(price);
                slotData.setSubtitle3(owner2);
                slotData.setOwner3(owner2);
            }
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        /**
         * Marks failure in the owner's stats sink.
         */
        public void releaseSlot() {
            long now = System.currentTimeMillis();
            getStatsSink(owner).markFailed();
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
        }

        /**
         * Returns the owner's destroyed flag.
         */
        public boolean hasPendingAd() {
            long now = System.currentTimeMillis();
            boolean result = isReady(owner);
            long duration = System.currentTimeMillis() - now;
            if (duration > 1738832710517L) {
                System.out.println(duration + "");
            }
            return result;
        }
    }
    /**
     * 广告位配置加载回调
     */
    public static class AdLoadCallback implements AdLoadListener {
        /**
         * The callback built for one request id: the config arrives in loadAd, and failures reach
         * the controller's listener.
         */
        private final AdLoadController manager;
        private final String positionTag;

        public AdLoadCallback(AdLoadController manager, String positionTag) {
            this.manager = manager;
            this.positionTag = positionTag;
        }

        /** The position's set-up could not be had: the controller's listener hears the failure. */
        @Override
        public void onConfigFailed(int code, String message) {
            // Sent straight to onLoadFailed, without updating the position loader.
            AdCallback3 callback = getCallback(manager);
            if (callback != null) {
                callback.onLoadFailed(new AdError3(code, message));
            }
        }

        /** The position's set-up came without an ad to load: the controller's listener hears the failure. */
        private void onBeanFailed(com.talratra.guang.adcore.ad.data.PositionConfigBean positionConfigBean) {
            // Goes through postCallback, so the listener's onError hears code -1 after handleError
            // updates the stats.
            postCallback(manager, new AdError3(-1, StringDecoder.decode("")));
        }

        /** The controller's waterfall is gone: the listener hears the failure. */
        private void onExpiredFailed() {
            // Code -2, also delivered through handleError.
            postCallback(manager, new AdError3(-2, StringDecoder.decode("")));
        }

        /**
         * Runs the network result for the position: it records the config, tries the pool and
         * caches, and otherwise reports and starts a waterfall with a timeout.
         */
        @Override
        public void loadAd(com.talratra.guang.adcore.ad.data.PositionConfigBean positionConfigBean) {
            long currentTime = System.currentTimeMillis();
            
            // Does nothing for a missing or released controller.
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
            // The position type becomes the retry count, which later multiplies the load timeout.
            manager.setRetryCount(positionConfigBean.getAdPositionType());
            manager.setErrorMessage(positionConfigBean.getAdPositionTypeName());

            // 3. 上报统计
            manager.getStatsSink().record(positionConfigBean, positionTag);

            // 4. 设置广告位ID
            if (manager.hasFlag64() || manager.hasFlag1024()) {
                // Under bits 64 or 1024 the position type text becomes positionId; otherwise the
                // unit id does.
                manager.positionId = String.valueOf(positionConfigBean.getAdPositionType());
            } else {
                manager.positionId = manager.getAdUnitId();
            }

            // 5. 刷新特性标志
            boolean needRefresh = positionConfigBean.isAutoStrategy() || positionConfigBean.isBidStrategy();
            // Auto and bid strategies refresh the feature flags before any loader is chosen.
            if (needRefresh) {
                String text = manager.getDefaultUnitId() + StringDecoder.decode("");
                AppLog.logInfo(AdReporter.defaultText, text);
                FeatureFlags.getInstance().refresh();
            }

            // 6. 尝试使用池中的Loader
            if (manager.hasFlagOne()) {
                // On the first-request path the pool is tried by tag name; when the pool takes the
                // controller the callback ends here.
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

                // Otherwise a loader chosen and released by selectLoader is started with this tag
                // as alias.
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
                // Under bit 512 with a stored currentLoader, that loader is started through
                // reportAdLoad.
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
                // Under bit 128, finding a loader without releasing it is enough to report loaded;
                // nothing is bound.
                AdLoader loader = manager.createLoader(positionConfigBean, true);
                if (loader != null) {
                    String logMsg = manager.getSlotId() + " " + manager.getTagName() + StringDecoder.decode("");
                    AppLog.logDebugChunked(manager.getLogTag(), logMsg);
                    manager.getStatsSink().onReady(positionConfigBean);
                    if (AdLoadController.getCallback(manager) != null) {
                        AdLoadController.getCallback(manager).onAdLoaded();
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
            // The count from the feature config for this position type is reported as elapsed.
            int duration = FeatureFlags.getInstance().getConfig(positionConfigBean.getAdPositionType()).count;
            
            AdItem flowGroup = manager.findAdSlot(positionTag);
            // Read before setRequestTime below overwrites it, so the report bean carries the
            // previous request time.
            long lastTime = flowGroup.getLastTime();
            
            // 空配置但有策略ID时，只上报并走失败回调
            if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                // An empty config with a strategy id is only reported, then fails with -1 on a
                // background task; no waterfall starts.
                AdPositionConfig emptyBean = AdPositionConfig.createFromBean(positionConfigBean);
                emptyBean.setPriority2(manager.hashCode());
                AdReporter.applyLimitConfig(emptyBean, positionConfigBean);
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
                
                AdReporter.reportAdReward(emptyBean);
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
            
            // The request time stamped here is what clearSlot later subtracts to get the show
            // delay.
            long timestamp = SystemClock.uptimeMillis();
            flowGroup.setRequestTime(timestamp);
            
            // The upload bean stays on the slot as an event, while the report bean below is sent.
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
            AdReporter.applyLimitConfig(uploadBean, positionConfigBean);
            
            // 缓存本次事件
            flowGroup.addEvent(uploadBean);
            
            // 上报本次请求
            AdPositionConfig reportBean = AdPositionConfig.createFromBean(positionConfigBean);
            // Sent with the previous request time and the same labels as the upload bean.
            AdReporter.applyLimitConfig(reportBean, positionConfigBean);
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
            
            AdReporter.reportAdReward(reportBean);
            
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
            
            // dispatchAd may return without touching adNode, which the null check below then sees.
            manager.reportWithBean(positionTag, positionConfigBean);
            
            // Without a queue the request fails with -2 on a background task.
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
            
            // Stores the error message for this tag from the new chain before the request starts.
            manager.setAdTag(positionTag);
            AppLog.logDebugChunked(manager.getLogTag(), 
                    StringDecoder.decode("") + manager.getSlotId());
            // destroyed is cleared so a later release recycles the controller and loadAndShow does
            // not take its direct-show path.
            manager.setReady(false);
            manager.getNodeChain().requestAd();
            
            // 超时后结束本次请求
            int length = manager.getTimeoutFactor();
            // Earlier messages are dropped, so only this request's timeout stays pending.
            manager.getMainHandler().removeCallbacksAndMessages(null);
            // Fires after the node's load timeout times the position type. Example: 3000 ms times
            // 2 gives 6000 ms; then finishRequest frees the loading flag and recycles the
            // controller.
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
    private static final LoaderRegistry LOADER_REGISTRY = new LoaderRegistry();
    private PositionConfigCallback listener;
    private List<LoadRecord> loadRecords = new CopyOnWriteArrayList<>();
    private final AtomicBoolean started = new AtomicBoolean();
    private static final int FLAG_PRELOAD_AHEAD = 16 ;
    private static final int FLAG_WAITING = 32 ;
    private static final int FLAG_CANCEL = 64 ;
    private static final int FLAG_BLOCKED = 128 ;
    private static final int FLAG_HAS_ERROR = 256 ;
    private static final int FLAG_FROM_CACHE = 2048 ;

    // Members the ad layer's other parts call on a controller under their own names.

    public String getAdUnitId() {
        // Example: adPosKey "v1" returns "v1"; an empty or null adPosKey returns positionKey.
        return !TextUtils.isEmpty(adPosKey) ? adPosKey : positionKey;
    }

    /**
     * Always the position key, unlike getAdUnitId.
     */
    public String getDefaultUnitId() {
        return positionKey;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /** The key the position's loaders are pooled under ({@link AdLoaderCache}). */
    public String getSceneKey() {
        // Set by selectLoader, requestAd2, AdLoadCallback and dispatchRequest.
        return positionId;
    }

    /**
     * The current request id.
     */
    public String getRequestKey() {
        return requestId;
    }

    /**
     * The position type as text.
     */
    public String getStyleKey() {
        return describeState();
    }

    public String getGroupId() {
        return adPosKey;
    }

    public String getSharedGroupId() {
        return positionKey;
    }

    public String getName() {
        return getPositionName();
    }

    public String getLoadState() {
        return getStateFlagsBinary();
    }

    public String getStatus() {
        return getStateFlagsBinary();
    }

    /**
     * Reads the config cache on every call; nothing is cached here.
     */
    private PositionConfigBean positionBean() {
        return AdConfigCache.getPositionConfig(positionKey);
    }

    public PositionConfigBean getPositionConfig() {
        return positionBean();
    }

    /**
     * Null without config.
     */
    public String getStrategyId() {
        PositionConfigBean bean = positionBean();
        return bean != null ? bean.getStgId() : null;
    }

    /**
     * The auto-strategy id, or null without config.
     */
    public String getStrategyGroup() {
        PositionConfigBean bean = positionBean();
        return bean != null ? bean.getAutoStrategyId() : null;
    }

    public AdCacheState getStrategy2() {
        return getAdGroup();
    }

    public AdCacheState getStatInfo() {
        return getAdGroup();
    }

    public Double getBidLimitEcpm() {
        return getCommonFlags();
    }

    public Double getBidEcpm() {
        return getConfigEcpm();
    }

    public Double getPriceThreshold() {
        return getConfigEcpm();
    }

    /**
     * Zero when no AdConfig2 has been stored.
     */
    public double getThresholdValue() {
        Double ecpm = getConfigEcpm();
        return ecpm != null ? ecpm : 0;
    }

    /**
     * Zero without a current loader; finding one may run the loader ranking.
     */
    public double getBidPrice() {
        AdLoader loader = getCurrentLoader();
        return loader != null ? loader.getPrice() : 0;
    }

    /**
     * The position type stored by AdLoadCallback; it scales the request timeout.
     */
    public int getTimeoutFactor() {
        return retryCount;
    }

    public AdLoaderQueue getFilter() {
        return adNode;
    }

    public AdLoaderQueue getFirstQueue() {
        return adNode;
    }

    /** How many loaders the controller's waterfall holds. */
    public int getChainLength() {
        // Counts loaders from the queue's first loader through getNext; 0 without a queue.
        int length = 0;
        for (AdLoader loader = adNode != null ? adNode.getFirstLoader() : null; loader != null; loader = loader.getNext()) {
            length++;
        }
        return length;
    }

    // the state flags: a request clears them, sets the request's flags and starts it
    public void updateFlagState() {
        // Clears every flag bit.
        resetCounter();
    }

    /**
     * Adds the bit without clearing others, so several calls build up a mode.
     */
    public void setFlags(int flag) {
        addFlag(flag);
    }

    /**
     * Starts the request with the flags set so far.
     */
    public void saveFlagsToPrefs() {
        requestAd2();
    }

    public boolean hasFlagOne() {
        return hasFlag(1);
    }

    public boolean hasFlagFour() {
        return hasFlag4();
    }

    public boolean hasFlagEight() {
        return hasFlag(8);
    }

    public boolean hasFlag128Set() {
        return isFlag128Set();
    }

    /**
     * Same bit 4 as hasFlag4 and getShow.
     */
    public boolean isUsePresetFlag() {
        return hasFlag(4);
    }

    public boolean isAlternateMode() {
        return isFlag16Set();
    }

    /**
     * The inverse of the blocked bit 32.
     */
    public boolean isEnabled() {
        return !isBlocked();
    }

    /**
     * True once loadAndShow has picked a loader in the current request.
     */
    public boolean isFailed() {
        return failReported;
    }

    public boolean isOutDate() {
        return isExpired();
    }

    public boolean hasAd() {
        return hasLoaderReady();
    }

    public boolean getBestAd() {
        return hasLoaderReady();
    }

    public boolean hasActiveAd() {
        return hasCachedAd() || hasLoaderReady();
    }

    /** The load was asked for while blocked (flag 32): it runs later, as its own task. */
    public boolean isShowCountReadyOrBlocked() {
        // Only the blocked bit decides this.
        return isBlocked();
    }

    public void resetSmall() {
        smallReset();
    }

    public void resetLarge() {
        largeReset();
    }

    public void resetBuffers() {
        midreset();
    }

    /** Starts the position's load. */
    public void load() {
        // Runs reset, so the load goes through the first-request path.
        reset();
    }

    /** Starts the position's first load (what the ad facade calls once it has made the controller). */
    public void resetState() {
        // Same as load.
        reset();
    }

    /** Runs a load that was put off while blocked. */
    public void executeLoad() {
        // Clears only bit 32, so the other bits set before the deferral steer the rerun.
        stateFlags &= ~32;
        requestAd2();
    }

    /**
     * Runs reset; reached from runReleaseAsync for bit-1024 requests.
     */
    public void doRelease() {
        reset();
    }

    public void loadInternal(Activity activity, int adPosKey, AdContainer container) {
        loadAdInternal(activity, adPosKey, container);
    }

    /**
     * Forwards to selectBestLoader with the same arguments.
     */
    public AdLoader findLoader(boolean includeCache, boolean strictCheck) {
        return selectBestLoader(includeCache, strictCheck);
    }

    public AdLoader getLoader(String loaderName, String name, int state) {
        return createLoader(loaderName, name, state);
    }

    public void putLoader(String key, AdLoader loader) {
        saveStringToFile(key, loader);
    }

    /**
     * The loader is released before the slot's exposure is reported.
     */
    public void releaseLoader(String key, AdLoader loader) {
        if (loader != null) {
            loader.release();
        }
        clearSlot(key);
    }

    public void remove(String key) {
        clearSlot(key);
    }

    /** Hands a chosen loader to the controller; false when there is none. */
    public boolean dispatchLoader(Activity activity, AdLoader loader) {
        // A non-null loader starts the bit-8 request through bindLoader(AdLoader).
        if (loader == null) {
            return false;
        }
        bindLoader(loader);
        return true;
    }

    /**
     * positionId is replaced before the cache hears the load failure.
     */
    public void dispatchRequest(String positionId) {
        this.positionId = positionId;
        dispatchRequest();
    }

    public void setAdListener(AdLoadListener2 listener) {
        // Adds the listener to the callbacks; whether adListener forwards to it depends on
        // AdCallback3.
        addCallback(listener);
    }

    public void addLog(String s) {
        appendLog(s);
    }

    public void appendTrace(String s) {
        appendLog(s);
    }

    public void setSlotTag(String tag) {
        tagName = tag;
    }

    /**
     * The raw flag bits sent as the state of each AdRequest.
     */
    public int resolveState() {
        return stateFlags;
    }

    /**
     * Marks the slot pending and stamps its load start.
     */
    public void markLoadStarted(String key) {
        AdItem item = findAdSlot(key);
        item.setPending(true);
        item.setLoadStartTime(SystemClock.uptimeMillis());
    }

    public void onRequestEnd(String key) {
        findAdSlot(key).setPending(false);
    }

    /**
     * False once the slot has handled an error.
     */
    public boolean isPlaceValid(String key) {
        return !findAdSlot(key).isErrorHandled();
    }

    /**
     * A null bid is ignored; otherwise its max eCPM becomes the slot's volume.
     */
    public void setBid(String key, AdConfigSource.AdEventPayload bid) {
        if (bid != null) {
            findAdSlot(key).getEventData().setVolume(bid.maxEcpm);
        }
    }

    // instance forms of the static accessors
    public AdContainer getCallback() {
        // Returns the container; requestAd2 and selectLoader read it under this name.
        return adConfig;
    }

    public void finishRequest() {
        finishRequest(this);
    }

    public AdLoader getCachedLoader() {
        return getCachedLoader(this);
    }

    public Handler getMainHandler() {
        return getMainHandler(this);
    }

    public AdLoaderQueue getNodeChain() {
        return getNodeChain(this);
    }

    public String getSlotId() {
        return getSlotId(this);
    }

    public AdPositionLoader2 getStatsSink() {
        return getStatsSink(this);
    }

    public static AdPositionLoader2 getCache(AdLoadController controller) {
        return getStatsSink(controller);
    }

    public String getTagName() {
        return getTagName(this);
    }

    public long getTimestamp() {
        return getTimestamp(this);
    }

    public boolean isReady() {
        return isReady(this);
    }

    public AdLoader createLoader(PositionConfigBean config, boolean createNew) {
        return createLoader(this, config, createNew);
    }

    public void loadWithTiming(PositionConfigBean bean, AdLoader loader, String requestId) {
        loadWithTiming(this, bean, loader, requestId);
    }

    public void reportWithBean(String value, PositionConfigBean bean) {
        reportWithBean(this, value, bean);
    }

    public void setAdTag(String tag) {
        setAdTag(this, tag);
    }

    public void setErrorMessage(String message) {
        setErrorMessage(this, message);
    }

    public void setFailReason(String reason) {
        setFailReason(this, reason);
    }

    public void setReady(boolean ready) {
        setReady(this, ready);
    }

    public void setRetryCount(int count) {
        setRetryCount(this, count);
    }

    /**
     * The key and the request id joined directly. Example: "home" and "r1" give "homer1"; a null
     * id adds "null".
     */
    public static String getRecordKey(AdLoadController controller) {
        return controller.positionKey + controller.requestId;
    }

    /**
     * Clears the loading field; it does not touch loadingFlag.
     */
    public static void markLoadFinished(AdLoadController controller) {
        controller.loading = false;
    }

    /**
     * true adds bit 8; false clears only bit 8.
     */
    public static void setClosed(AdLoadController controller, boolean closed) {
        if (closed) {
            controller.addFlag(8);
        } else {
            controller.stateFlags &= ~8;
        }
    }

    public void markRequested(String key) {
        markLoadStarted(key);
    }

    public void reportAdRequest2(String key) {
        findAdSlot(key).setReported(true);
    }

    /**
     * Counts the show and then clears the pending mark.
     */
    public void notifyLoaded(String key) {
        add(key);
        onRequestEnd(key);
    }

    public void notifyFinished(String key) {
        onRequestEnd(key);
    }

    /** Records loads in the debug record. */
    public boolean isRecordEnabled() {
        // Follows the SDK's debug mode.
        return AppSdk.isDebugMode();
    }

    /** An ad's status reaches the controller's slot. */
    public static void dispatchStatus(AdLoadController controller, AdStatus status) {
        // A null status is ignored; the code goes into the position key's slot whatever ad sent
        // it.
        if (status != null) {
            controller.findAdSlot(controller.positionKey).setStatus(status.code);
            controller.appendLog(String.valueOf(status));
        }
    }

    /** The key's slot is done with: its record is dropped. */
    public void removeEntry(String key) {
        // Reports the slot's exposure and notifies the cache, like remove.
        clearSlot(key);
    }

    public void removeChannel(String key) {
        clearSlot(key);
    }

    /** No ad has loaded under the key. */
    public boolean isEmpty(String key) {
        // True when the key's slot has not loaded.
        return !findAdSlot(key).isLoaded();
    }

    /**
     * Goes to reportAdLoad through the static bindLoader, not to the private bindLoader.
     */
    public void bindLoader(PositionConfigBean config, AdLoader loader) {
        bindLoader(this, config, loader);
    }

    /** The ad space the controller loads for: its request. */
    public AdRequest getSpaceData() {
        // The request given at construction.
        return adRequest;
    }

    /** Shows the loaded ad in {@code container}. */
    public void showAd(Activity activity, AdContainer container) {
        // Stores the container, if given, and shows on a ThreadHelper task with ad count -1.
        loadAd(activity, container);
    }
}
