/*
 * Loads, renders and shows a splash ad through the openadsdk SDK. In icon mode it also hands the
 * shown splash view to the shared ClickEyeManager singleton, so the ad can carry on as a small
 * view after the splash closes. Loading starts in reportNoFill, and only a render success stores
 * the ad in splashAd, so showAd, getSourceObject and the bidding JSON all depend on that callback
 * having run first. SDK show, click and close events are forwarded to the AdCallback listener,
 * while load and render failures both go through stopLoading and then notifyLoadFailed. The nested
 * ClickEyeHelper receives the SDK's click-eye callbacks and releases the shared manager once the
 * small view is placed or closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告 Adapter
 */
public class CsjSplashAdapter extends CsjBidAd {

    /**
     * ClickEye 管理器
     */
    private ClickEyeManager clickEyeManager;

    /**
     * 穿山甲开屏广告对象
     */
    private CSJSplashAd splashAd;

    /**
     * ClickEye 监听器
     */
    private ClickEyeHelper clickEyeListener;

    /**
     * 是否使用小图标模式
     */
    private final boolean useIcon;

    /**
     * useIcon is read once from the config item and stays fixed, so it decides both the slot built
     * in buildAdSlot5 and whether showAd starts the click-eye flow.
     */
    public CsjSplashAdapter(Context context, AdRequest2 request2, PositionConfigBean.PositionConfigItem configItem, AdCallback listener, AdContainer container, String requestId) {
        super(context, request2, configItem, listener, container, requestId);
        this.useIcon = configItem.isUseIcon();
    }

    /**
     * 根据是否使用小图标模式，创建穿山甲广告位参数
     * @return 创建穿山甲广告位参数
     */
    private AdSlot buildAdSlot5() {
        AdSlot adSlot;
        
        // Only icon mode builds its own slot; every other case falls back to the shared
        // buildAdSlot. In icon mode the 1080 by 1920 default survives only when the container view
        // is null. A laid-out container of, say, 720 by 1280 replaces it, and a container that is
        // not yet measured (width or height 0) gets the app screen size instead.
        if (useIcon) {
            // 如果使用小图标模式，则需要额外设置图片尺寸参数，且使用 AdSlot.Builder 构建 AdSlot 对象
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(posId) // 设置广告位 ID
                    .setImageAcceptedSize(1080, 1920);

            // 使用容器尺寸初始化广告图片尺寸，如果尺寸不合法，则使用屏幕尺寸
            ViewGroup container = this.adContainer.getContainerView();
            if (container != null) {
                int width = container.getWidth(), height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // 如果有竞价 adm，则设置竞价信息
            if (!TextUtils.isEmpty(bidAdMeta)) {
                // Bid data is attached only when bidAdMeta is non-empty, so a request without it
                // yields a plain slot.
                builder.withBid(bidAdMeta);
            }
            // applyAdSlotConfig runs after the size and bid settings, so anything it sets on the
            // builder is what gets built.
            applyAdSlotConfig(builder);
            return builder.build(); // 构建 AdSlot 对象
        } else {
            adSlot = buildAdSlot(); // 构建广告位参数
        }
        return adSlot;
    }

    /**
     * 显示 ClickEye 挂件广告
     * @param ad 穿山甲开屏广告对象
     */
    private void showSplashClickEye(Activity activity, CSJSplashAd ad, View splashView) {
        // Does nothing when the ad or its splash view is null, which leaves clickEyeManager unset
        // and keeps showClickEyeStatus silent in icon mode.
        if (ad != null && splashView != null) {

            // 设置 ClickEye 展示回调
            clickEyeListener = new ClickEyeHelper(activity, ad, adContainer.getContainerView(), splashView, useIcon);
            // The helper is registered on the ad before the view is attached to the manager, and
            // it keeps this container so onClickEyeReady can later show the click-eye view in the
            // same place.
            ad.setSplashClickEyeListener(clickEyeListener);

            // 执行 ClickEye 展示过程，由 ClickEyeManager 直接展示
            clickEyeManager = ClickEyeManager.getInstance();
            clickEyeManager.attachClickEye(ad, splashView, activity.getWindow().getDecorView());
        }
    }

    /**
     * Outside icon mode this only logs. In icon mode it logs the manager's showing flag and shows
     * a toast only in debug mode when the click-eye is not showing; it does nothing while
     * clickEyeManager is still null.
     */
    private void showClickEyeStatus() {
        if (useIcon) {
            if (clickEyeManager != null) {
                boolean isShowing = clickEyeManager.isClickEyeShowing();
                String message = StringDecoder.decode("") + isShowing;
                AppLog.logWarn(null, message);
                if (AppSdk.isDebugMode()&&!isShowing) {
                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            AppLog.logDebugChunked(null,StringDecoder.decode(""));
        }
    }


    /**
     * 获取穿山甲广告类型
     * @return 穿山甲广告类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    /**
     * 获取竞价 token
     * @return 竞价 token
     */
    @Override
    public String getPositionCode() {
        // The token is built from the same slot as the load path, so icon mode and bid data affect
        // it too, and because buildAdSlot5 reads the container size, the slot can differ before
        // and after layout.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 3);
    }
    /**
     * @return 竞价信息的 JSON 对象
     * @throws Throwable 异常
     */
    public JSONObject buildBiddingJson() throws Throwable {
        // splashAd is set only after a render success, so before that extractJson receives null.
        return extractJson(splashAd);
    }
    /**
     * 加载开屏广告
     */
    @Override
    public void reportNoFill() {
        // Starts an asynchronous splash load with a 5000 ms timeout. Results arrive only through
        // this listener, and success is signalled on render rather than on load, since
        // onSplashLoadSuccess does nothing.
        AdSlot adSlot2 = buildAdSlot5(); // 构建广告位参数
        TTAdNative adNative = createAdNative2(); // 创建 TTAdNative 实例

        adNative.loadSplashAd(adSlot2, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {

                // stopLoading runs before notifyLoadFailed in both failure callbacks; the message
                // is the SDK error code, then a decoded string, then the SDK message.
                stopLoading();

                // 处理广告加载错误
                String errorMessage = error.getCode() + StringDecoder.decode("") + error.getMsg();
                notifyLoadFailed(errorMessage);

                String tag = logTag;
                AppLog.logInfo(tag, StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                String tag = logTag;
                AppLog.logInfo(tag, StringDecoder.decode(""));

                
                // Storing the ad here is what enables showAd, getSourceObject and
                // buildBiddingJson, and the media extra info is saved before the listener hears
                // onAdLoaded.
                splashAd = ad;
                // 保存媒体额外信息
                saveMapConfig(ad.getMediaExtraInfo());

                // 调用广告位实例加载结束回调，通知加载成功
                if (listener != null) {
                    listener.onAdLoaded();
                }

                // 如果是下载类型则需要设置下载状态监听器
                if (ad.getInteractionType() == 4) {
                    // Only ads with interaction type 4 get an AdDownloadListener bound to this
                    // adapter.
                    ad.setDownloadListener(new AdDownloadListener(CsjSplashAdapter.this));
                }

                // Each event below reaches the AdCallback only when listener is non-null.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {

                        String tag = logTag;
                        AppLog.logInfo(tag, StringDecoder.decode(""));

                        // 调用广告位实例曝光回调，通知已曝光
                        if (listener != null) {
                            listener.onAdExposure();
                        }

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        String tag = logTag;
                        AppLog.logInfo(tag, StringDecoder.decode(""));

                        // 调用广告位实例点击回调，通知已点击
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        String tag = logTag;
                        AppLog.logInfo(tag, StringDecoder.decode("") + type);

                        // 检查最后的 ClickEye 是否显示
                        showClickEyeStatus();

                        // Every close type ends in onAdClosed. Only types 2 and 4 call onDismiss
                        // first, and types 1 and 3 differ from unknown types only in that they
                        // log.
                        switch (type) {
                            case 1:

                                String tag3 = logTag;
                                AppLog.logInfo(tag3, StringDecoder.decode(""));
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:

                                String tag2 = logTag;
                                AppLog.logInfo(tag2, StringDecoder.decode(""));
                                if (listener != null) {
                                    listener.onDismiss();
                                    listener.onAdClosed();
                                }
                                break;
                            case 3:

                                String tag4 = logTag;
                                AppLog.logInfo(tag4, StringDecoder.decode(""));
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                            default:

                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;

                        }

                        // After the listener is told, icon mode frees the shared manager only when
                        // no click-eye is on screen; if one is showing, release is left to the
                        // helper's ready or close callbacks. Outside icon mode the manager is
                        // never released here.
                        boolean isClickEyeShowing = ClickEyeManager.getInstance().isClickEyeShowing();

                        // 如果当前 ClickEye 没有展示，则需要自行释放 ClickEye 资源
                        if (!isClickEyeShowing && CsjSplashAdapter.this.useIcon) {
                            ClickEyeManager.getInstance().release();

                        }
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {

                // Follows the same failure path as a load failure; the rendered ad passed in is
                // not kept, so splashAd keeps its previous value.
                stopLoading();

                // 处理广告渲染错误
                String errorMessage = error.getCode() + StringDecoder.decode("") + error.getMsg();
                notifyLoadFailed(errorMessage);

                String tag = logTag;
                AppLog.logInfo(tag, StringDecoder.decode(""));
            }
        }, 5000); // 使用超时时间
    }

    /**
     * 获取底层广告对象
     * @return 底层广告对象
     */
    @Override
    public Object getSourceObject() {
        // Returns null until a render success has stored the ad.
        return splashAd;
    }

    /**
     * 展示广告
     * @param activity Activity 实例
     */
    @Override
    public void showAd(Activity activity) {
        // 如果广告对象存在，进行展示
        if (splashAd != null && adContainer != null && adContainer.getContainerView() != null) {
            // showAd silently does nothing if no ad has rendered or the container view is missing.
            // The splash view is placed in the container before it is handed to the click-eye
            // flow, so that flow works on a view already on screen.
            ViewGroup container2 = adContainer.getContainerView();
            splashAd.showSplashView(container2); // 显示广告

            if (useIcon) {
                String message = StringDecoder.decode("");
                AppLog.logWarn(logTag, message);
                showSplashClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLog.logInfo(logTag, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 获取竞价信息
     * @return 竞价信息
     * @throws Throwable 异常
     */
    @Override
    public Object getResponse() throws Throwable {
        return buildBiddingJson();
    }

    /**
     * 开屏广告 ClickEye 监听器实现，在该类中实现了 ClickEye 挂件广告的展示逻辑
     */
    public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener  {

        /**
         * 日志 TAG
         */
        private final static String logTag = StringDecoder.decode("");

        /**
         * 穿山甲开屏广告对象
         */
        private CSJSplashAd splashAd;

        /**
         * ClickEye View 的具体内容布局
         */
        private View splashView;

        /**
         * ClickEye 容器布局
         */
        private ViewGroup container;

        /**
         * 持有 Activity 对象的软引用
         */
        private SoftReference<Activity> activityRef;

        /**
         * 是否使用小图标模式
         */
        private boolean iconMode = false;

        /**
         * 构造函数，初始化 ClickEye 实例
         * @param activity Activity 实例
         * @param splashAd 穿山甲开屏广告对象
         */
        public ClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView,  boolean iconMode) {
            // Only the Activity is held softly; the ad, container and splash view are held
            // strongly for the helper's lifetime.
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.iconMode = iconMode;
        }

        /**
         * 显示 ClickEye View 挂件广告内容
         * @param ad 穿山甲开屏广告容器
         */
        private void showClickEye(CSJSplashAd ad) {
            // 如果当前广告不为空，直接尝试展示
            if (activityRef.get() != null && splashAd != null && container != null) {
                // 如果是 icon 模式，则自行展示 ClickEye View ，如果不是，则跳过
                if (iconMode) {
                    // Proceeds only while the Activity is still reachable and both the stored ad
                    // and the container exist, and outside icon mode nothing is shown. On
                    // onClickEyeReady the ad's click-eye view goes into the stored container and
                    // the manager is released at once; errors are ignored, so the manager is not
                    // released on that path.
                    ClickEyeManager.getInstance().showClickEye(splashView, container, new ClickEyeManager.ClickEyeCallback() {
                        @Override
                        public void onClickEyeReady() {
                            ad.showSplashClickEyeView(getContainer(ClickEyeHelper.this));
                            ClickEyeManager.getInstance().release();
                        }

                        @Override
                        public void onClickEyeError(int code) {

                        }
                    });
                }
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAdapter) {
            String message = StringDecoder.decode("");
            AppLog.logDebugChunked(logTag, message);
            // The ready flag is set on the shared manager before showing, so it stays set even
            // when showClickEye returns early; the ad passed in by the SDK, not the stored one, is
            // the one shown.
            ClickEyeManager.getInstance().setReadyToShow(true);
            showClickEye(splashAdapter);
        }

        @Override
        public void onSplashClickEyeClick() {
            String message = StringDecoder.decode("");
            AppLog.logDebugChunked(logTag, message);
        }

        @Override
        public void onSplashClickEyeClose() {
            String message = StringDecoder.decode("");
            AppLog.logDebugChunked(logTag, message);
            // Closing releases the shared manager whatever its showing state.
            ClickEyeManager manager = ClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            manager.release();
        }

        /**
         * Static accessor that lets the anonymous callback in showClickEye reach this helper's
         * container.
         */
        public static ViewGroup getContainer(ClickEyeHelper helper) {
            return helper.container;
        }

        /**
         * 结束 Activity 实例
         */
        private void finishActivity() {
            // 如果 Activity 已经销毁，则直接返回
            if (activityRef.get() == null) {
                return;
            }

            // 销毁 Activity 实例
            activityRef.get().finish();
        }
    }
}
