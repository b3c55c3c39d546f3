/*
 * Wraps the SDK's RewardVideoAD for a bidding ad slot. reportNoFill builds a callback listener,
 * creates the ad object and starts loading, and the callbacks then update this adapter's state and
 * forward events to the inherited listener. The flags loaded and shown, plus requestKey and
 * extraParams, are shared by the callbacks, showAd and AdManager2: showAd records the request, and
 * onADShow, or onError after a load, checks it again. loadAd and loadWithPrice pass win and loss
 * notices to the ad object and do nothing until reportNoFill has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * GDT激励视频广告适配器
 */
public class RewardVideoAdapter2 extends RewardVideoBidAd {

    /**
     * Stays null until reportNoFill runs, and each new reportNoFill call replaces it. Every method
     * here except buildReportJson checks for null before using it.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set only in onADLoad and never cleared. onError uses it to tell a show failure (already
     * loaded) from a load failure.
     */
    private boolean loaded = false;
    /**
     * Set by showAd just before showAD, so a second showAd call is refused even if the SDK has not
     * yet reported hasShown.
     */
    private boolean shown = false;
    private String requestKey;
    private ArrayList<String> extraParams;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public RewardVideoAdapter2(Context context, AdRequest2 positionRequest, PositionConfigBean.PositionConfigItem adPosition,
                               AdCallback rewardVideoListener,
                               AdContainer adDataContainer,
                               String adSoruceId) {
        super(context, positionRequest, adPosition, rewardVideoListener, adDataContainer, adSoruceId);
        // The key joins a decoded prefix, the position type and this object's hashCode, so two
        // adapters for the same position type still get different keys. For example, type 3 with
        // hash 12345 gives prefix + "3" + "12345".
        requestKey = StringDecoder.decode("") + adPosition.getAdPositionType() + hashCode();
        // Built once here and passed to AdManager2.recordEvents each time showAd plays the video.
        extraParams = new ArrayList<>();
        extraParams.add(StringDecoder.decode(""));
        extraParams.add(StringDecoder.decode(""));
        extraParams.add(StringDecoder.decode(""));
        extraParams.add(StringDecoder.decode(""));
    }


    @Override
    public boolean isLoadable() {
        return true;
    }

    @Override
    public void loadAd() {
        if (rewardVideoAd != null){
            // Sends upperPriceCents as the winning price, but only once reportNoFill has created
            // the ad object; an earlier call does nothing.
            rewardVideoAd.sendWinNotification(upperPriceCents);
        }
    }


    @Override
    public void loadWithPrice(String idToken, int aucPrice) {
        if (rewardVideoAd != null) {
            // Logs the bid price, position, token and auction price, then reports a loss to the
            // SDK with aucPrice, the constant 1 and idToken.
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + getBidPrice() + StringDecoder.decode("") + posId + StringDecoder.decode("") + idToken + StringDecoder.decode("") + aucPrice);
            rewardVideoAd.sendLossNotification(aucPrice, 1, idToken);
        }
    }

    public boolean supportsPreload() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    public JSONObject buildReportJson() throws Throwable {
        return parseJsonObject(rewardVideoAd);
    }

    @Override
    public boolean isShown() {
        // Returns true after a local showAd call or after the SDK reports the ad as shown,
        // whichever comes first.
        return shown || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }


    /**
     * 创建广告对象，并执行广告加载流程
     */
    @Override
    public void reportNoFill() {
        // One listener is built for each load. Its callbacks read and write this adapter's fields
        // through the enclosing instance.
        RewardVideoADListener videoListener = new RewardVideoADListener() {
            //点击广告 (调用回调)
            @Override
            public void onADClick() {
                AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    // Refreshes the load config's session id from AdManager2 before the click is
                    // forwarded.
                    getLoadConfig().setSessionId(AdManager2.getInstance().getSessionId());
                    listener.onAdClicked();
                }
            }

            //在激励视频播放页关闭了广告 (调用回调)
            @Override
            public void onADClose() {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
                if (listener != null) {
                    // onClosed is sent first, then the session id is refreshed before onAdClosed.
                    listener.onClosed();
                    getLoadConfig().setSessionId(AdManager2.getInstance().getSessionId());
                    listener.onAdClosed();
                }
            }

            //广告曝光 (埋点日志)
            @Override
            public void onADExpose() {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode("") + posId + StringDecoder.decode("") + posId);
            }

            //广告数据加载成功 (调用回调)
            @Override
            public void onADLoad() {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode("") + posId + StringDecoder.decode("") + posId);
                //已加载过则忽略
                if (loaded) {
                    return;
                }
                //标记已加载
                loaded = true;

                //竞价广告的 ecpm 值
                updatePrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                //底层第三方需要回传的数据
                saveExtras(rewardVideoAd.getExtraInfo());
                //广告加载成功
                isFilled = true;
                //广告加载成功 (通知所属管理类广告加载成功)
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            //展示广告 (埋点日志，调用回调)
            @Override
            public void onADShow() {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode("") + posId + StringDecoder.decode("") + posId);
                //移除记录的请求
                boolean flag = AdManager2.getInstance().canPlay(requestKey);
                //广告信息设置展示的标志
                getLoadConfig().setEnabled2(flag);
                //检查广告是否满足的条件
                boolean isAllow = AdManager2.getInstance().recordPlay(StringDecoder.decode(""), getLoadConfig().getSummary3());
                // The result of recordPlay, checked against the config summary, decides the
                // visible flag before the exposure is forwarded.
                getLoadConfig().setVisible(isAllow);
                //广告展示 (通知所属管理类广告展示)
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            //如果广告数据加载失败、资源下载失败 (调用回调)
            @Override
            public void onError(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode("") + posId + StringDecoder.decode("") + posId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                // A null error is only logged and reaches no listener.
                if (adError != null) {
                    // After a load, the error counts as a show failure: the request record is
                    // checked, the failure is reported, and notifyError is called. Before a load,
                    // a bid request is sent with an empty string, 0 and 3, the load failure is
                    // reported, and the adapter is destroyed.
                    if (loaded) {
                        AdManager2.getInstance().canPlay(requestKey);
                        handleShowFailure(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        //通知所属的广告管理类
                        notifyError(errorCode, errorMsg);
                    } else {
                        sendBidRequest("", 0, 3);
                        notifyLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        destroy();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
                // The value read from the reward map is only logged; onVerified is sent whether or
                // not it is present.
                Object response = map.get(StringDecoder.decode(""));
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + response);
                if (listener != null) {
                    listener.onVerified();
                }
            }

            //广告视频素材缓存完成 (埋点日志)
            @Override
            public void onVideoCached() {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
            }

            //广告视频播放页素材播放完毕 (调用回调)
            @Override
            public void onVideoComplete() {
                AppLog.logDebugChunked(logTag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(""));
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        };
        // The ad object is created with the context, position id, listener and app id, and the
        // load is started at once. All results come back through videoListener.
        rewardVideoAd = createRewardVideoAd(context, posId, videoListener, appId);
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        // Refuses any show after the first, whether the SDK has played it or not.
        if (shown) {
            AppLog.logWarn(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // shown is set and the request is recorded before showAD, so onADShow's canPlay
                // check finds the requestKey entry.
                shown = true;
                AdManager2.getInstance().recordEvents(requestKey, extraParams);
                rewardVideoAd.showAD();
            } else {
                AppLog.logWarn(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public Object getResponse() throws Throwable {
        // Returns the JSON that parseJsonObject builds from the current ad object.
        return buildReportJson();
    }

}
