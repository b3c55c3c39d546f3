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

/**
 * 广告加载控制器
 */
public class AdLoadController {

    // ==================== 常量定义 ====================
    private static final int BATCH_SIZE = 512;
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
    public volatile boolean cancelled;

    // ==================== 私有静态变量 ====================
    private static final AdConfigCache2 lock = new AdConfigCache2();

    // ==================== 私有实例变量 ====================
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean busy = new AtomicBoolean();
    private int stateFlags = 0;
    private final Map<String, AdItem> handlerCache = new ConcurrentHashMap<>();
    private boolean failReported = false;
    private AdLoader currentLoader2 = null;
    private Context context;
    private final Handler mainHandler;
    private final String adScene;
    private final String positionKey;
    private AdRequest adRequest;
    private String logTag;
    private final AtomicBoolean loadingFlag;
    private final AdPositionLoader2 cache;
    private AdCallback3 adListener;
    private String adPositionTypeName;
    private String adPosKey;
    private AdSlot2 adSlot;
    private String requestId;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    private AdContainer adConfig;
    private boolean fromCache;
    private AdLoadListener beanListener;
    private int retryCount;
    private long lastCheckTime;
    private AdConfig2 config;
    private AdPoolItemRequest adResult;
    private boolean destroyed;
    private AdLoaderQueue adNode;
    private long startTime;
    private long elapsedMillis;
    private StringBuilder logBuilder;
    private long lastRequestTime;
    private boolean hasResult;
    private AdLoader currentLoader;

    // ==================== 构造函数 ====================
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param adRequest 广告请求对象
     */
    public AdLoadController(Context context, @NonNull AdRequest adRequest) {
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
     * 请求广告
     */
    private void requestAd() {
        long startTime = System.currentTimeMillis();
        if (highEcpmConfig != null) {
            String eventId = EventReporter2.newEventId();
            findAdSlot(eventId).setRequestTime(lastRequestTime);
            if (highEcpmConfig.isSuccess()) {
                new AdLoadCallback(this, eventId).loadAd(highEcpmConfig);
            } else {
                new AdLoadCallback(this, eventId).onResult(-1, highEcpmConfig.errorMsg);
            }
        } else {
            AdCallback3 listener = adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
        }
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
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
        long startTime = System.currentTimeMillis();
        AdLoadListener listener = controller.beanListener;
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis > 1738832710520L) {
            System.out.println(elapsedMillis + "");
        }
        return listener;
    }

}
