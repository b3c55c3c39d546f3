/*
 * Wraps a SplashAD in the bidding ad contract: reportNoFill builds the SDK listener and fetches an
 * ad without displaying it, and showAd later displays it in the ad container. The SDK callbacks
 * record price and extras, set the shared loaded and tickFinished flags, and forward events to the
 * inherited listener. loadAd and loadWithPrice send win and loss notifications on the same ad
 * object. reportNoFill must run first, because every other method works on the splashAd it
 * creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdapter extends RewardVideoBidAd {

    /**
     * Set only by onADLoaded; onNoAD reads it to tell a failure after a successful load from a
     * failure to load.
     */
    private boolean loaded;

    /**
     * Never reset here, so onCountdownFinished fires at most once for the life of this adapter.
     */
    private boolean tickFinished;

    /**
     * Null until reportNoFill runs, so the win and loss notifications do nothing before then.
     */
    private SplashAD splashAd;

    public SplashAdapter(Context context,
            AdRequest2 abstractSdkInitializer,
            PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adListener,
            AdContainer adContainer, String s) {
        super(context, abstractSdkInitializer, positionConfigItem, adListener,
                adContainer, s);
    }

    @Override
    public boolean isLoadable() {
        return true;
    }

    @Override
    public void loadAd() {
        // Sends a win notification with the inherited upperPriceCents, but only once an ad object
        // exists.
        LiteAbstractAD abstractAD = splashAd;
        if (abstractAD != null) {
            abstractAD.sendWinNotification(upperPriceCents);
        }
    }

    @Override
    public Object getResponse() throws Throwable {
        JSONObject object = getResponseJson();
        return object;
    }

    /**
     * Hands the current ad object to the inherited parseJsonObject, which may throw.
     */
    public JSONObject getResponseJson() throws Throwable {
        return parseJsonObject(splashAd);
    }

    @Override
    public void loadWithPrice(String token, int actPrice) {
        // Sends a loss notification with actPrice, the fixed reason code 1 and the token, after
        // logging the source type and ecpm.
        if (splashAd != null) {
            AppLog.debug(posId,
                    StringDecoder.decode("") + getAdSource().getSourceType() +
                            StringDecoder.decode("") + getEcpm() +
                            StringDecoder.decode("") + token +
                            StringDecoder.decode("") + actPrice
            );
            splashAd.sendLossNotification(actPrice, 1, token);
        }
    }

    @Override
    public void showAd(Activity activity) {
        doShow(activity);
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void reportNoFill() {
        // Every forward checks listener for null, because the callbacks may arrive when no
        // listener is set.
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADPresent() {
                AppLog.info(posId, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onADClicked() {
                AppLog.info(posId, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Notify once when less than 900 ms of the countdown are left
                if (l <= 900 && listener != null && !tickFinished) {
                    // With ticks of 1500, 1000, 850 and 400 ms, only the 850 ms tick logs and
                    // notifies.
                    AppLog.info(posId,
                            StringDecoder.decode("") + l);
                    listener.onCountdownFinished();
                    tickFinished = true;
                }
            }

            @Override
            public void onADExposure() {
                AppLog.info(posId, StringDecoder.decode(""));
            }

            @Override
            public void onADDismissed() {
                AppLog.info(posId, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String message = "";
                // A null adError gives code 500 and an empty message.
                int code = adError != null ? adError.getErrorCode() : 500;
                if (adError != null) {
                    message = adError.getErrorMsg();
                }
                AppLog.error(posId,
                        StringDecoder.decode("") + code +
                                StringDecoder.decode("") + message);
                hasPending = false;
                // A failure after a successful load is a show failure, otherwise a load failure
                if (loaded) {
                    notifyError(code, message);
                    handleShowFailure(code + StringDecoder.decode("") + message);
                } else {
                    // Reports the failed bid with an empty token, price 0 and code 3, tells the
                    // listener, then destroys the adapter.
                    sendBidRequest("", 0, 3);
                    notifyLoadFailed(code + StringDecoder.decode("") + message);
                    destroy();
                }
            }

            @Override
            public void onADLoaded(long l) {
                // The price is updated before loaded is set and before onAdLoaded fires, so the
                // listener sees the current ecpm.
                updatePrice(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                saveExtras(splashAd.getExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        };
        // The request id is passed only when it is non-empty; 5 * 1000 gives 5000 ms as the fetch
        // delay.
        if (TextUtils.isEmpty(requestId)) {
            splashAd = new SplashAD(context, getPositionId(), adListener,
                    5 * 1000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), adListener,
                    5 * 1000, requestId);
        }
        // Only fetches the ad; display happens later through doShow.
        splashAd.fetchAdOnly();
    }

    /**
     * Shows only when the container exists and is attached to a window and the activity is alive;
     * otherwise it reports error -500 and a show failure.
     */
    private void doShow(Activity activity) {
        boolean posAttached =
                adContainer != null && adContainer.getContainer() != null;
        boolean activityOk = activity != null && !activity.isFinishing();
        boolean canShow = posAttached && adContainer.getContainer()
                .isAttachedToWindow()
                && activityOk;
        AppLog.info(posId,
                StringDecoder.decode("") + canShow);
        if (canShow) {
            splashAd.showAd(adContainer.getContainer());
        } else {
            AppLog.error(null, StringDecoder.decode(""));
            notifyError(-500, StringDecoder.decode(""));
            handleShowFailure(StringDecoder.decode(""));
        }
    }

}
