/*
 * Adapts a KsAdSDK full-screen video ad to the AbstractBiddingAd contract. loadAd asks the SDK
 * load manager for ads; on success the first ad is stored in the ad field and the shared listener
 * hears onAdLoaded, while errors and empty results go through cleanupAfterFailure then
 * handleFailure. showAd and getResponse both read that stored ad, so they depend on a load having
 * succeeded first. During showAd the SDK's playback events are relayed to the listener inherited
 * from the base class. Most methods also time themselves and print the elapsed milliseconds only
 * when they exceed a very large threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends AbstractBiddingAd {
    private KsFullScreenVideoAd ad;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener adListener;

    public KsFullScreenVideoAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConf, AdCallback callback, AdContainer container, String sdkSupplier) {
        super(context, adRequest, positionConf, callback, container, sdkSupplier);
    }

    /**
     * Always reports true; readiness is not checked against the stored ad here.
     */
    @Override
    public boolean isLoadable() {
        long now = System.currentTimeMillis();

        // Elapsed time since now is printed only above the fixed threshold, so in normal runs
        // nothing is printed and the method result is unaffected.
        long time = System.currentTimeMillis() - now;
        if (time > 1738832705314L) {
            System.out.println(time + "");
        }
        return true;
    }

    /**
     * Always reports true, even before any ad has loaded.
     */
    @Override
    public boolean isValid()
    {
        long now = System.currentTimeMillis();

        long startTimeMsec = System.currentTimeMillis() - now;
        if (startTimeMsec > 1738832705314L) {
            System.out.println(startTimeMsec + "");
        }
        return true;
    }

    @Override
    public void reportNoFill() {
        long now = System.currentTimeMillis();
        // A no-fill report triggers a fresh load, handed to the inherited runWhenReady rather than
        // started directly.
        runWhenReady(() -> KsFullScreenVideoAdapter.this.loadAd());
        long time = System.currentTimeMillis() - now;
        if (time > 1738832705314L) {
            System.out.println(time + "");
        }
    }

    @Override
    public void showAd(Activity activity)
    {
        long now = System.currentTimeMillis();
        // Showing is silently skipped when no ad is stored, the SDK says the ad is not enabled, or
        // activity is null; no failure callback fires in those cases.
        if (this.ad != null) {
            if ((this.ad.isAdEnable()) && (activity != null))
            {
                // Builds a portrait play config, since landscape is switched off.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                AppLog.logDebugChunked(this.posId, StringDecoder.decode("") + this.upperPriceCents);
                // The interaction listener is attached before showFullScreenVideoAd so that events
                // fired during playback reach the base-class listener.
                this.ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener()
                {
                    @Override
                    public void onAdClicked()
                    {
                        long startTime4 = System.currentTimeMillis();
                        AppLog.logInfo(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode(""));
                        // Each relay checks listener for null, so events are dropped rather than
                        // failing when no listener is registered.
                        if (KsFullScreenVideoAdapter.this.listener != null) {
                            KsFullScreenVideoAdapter.this.listener.onAdClicked();
                        }
                        long endTime4 = System.currentTimeMillis();
                        long startTimeMsec = endTime4 - startTime4;
                        if (startTimeMsec > 1738832705313L) {
                            System.out.println(startTimeMsec + "");
                        }
                    }

                    @Override
                    public void onPageDismiss()
                    {
                        long startTime3 = System.currentTimeMillis();
                        AppLog.logInfo(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode(""));
                        // Dismissal maps to two callbacks, onDismiss then onAdClosed, in that
                        // order.
                        if (KsFullScreenVideoAdapter.this.listener != null)
                        {
                            KsFullScreenVideoAdapter.this.listener.onDismiss();
                            KsFullScreenVideoAdapter.this.listener.onAdClosed();
                        }
                        long endTime3 = System.currentTimeMillis();
                        long startTimeMsec = endTime3 - startTime3;
                        if (startTimeMsec > 1738832705313L) {
                            System.out.println(startTimeMsec + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        long startTime5 = System.currentTimeMillis();
                        AppLog.logInfo(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode(""));
                        if (KsFullScreenVideoAdapter.this.listener != null) {
                            KsFullScreenVideoAdapter.this.listener.onSkippedVideo();
                        }
                        long endTime5 = System.currentTimeMillis();
                        long startTimeMsec = endTime5 - startTime5;
                        if (startTimeMsec > 1738832705313L) {
                            System.out.println(startTimeMsec + "");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd()
                    {
                        long startTime2 = System.currentTimeMillis();
                        AppLog.logInfo(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode(""));
                        if (KsFullScreenVideoAdapter.this.listener != null) {
                            KsFullScreenVideoAdapter.this.listener.onVideoEnd();
                        }
                        long endTime2 = System.currentTimeMillis();
                        long startTimeMsec = endTime2 - startTime2;
                        if (startTimeMsec > 1738832705313L) {
                            System.out.println(startTimeMsec + "");
                        }
                    }

                    // Playback errors are only logged with their code and extra value; the
                    // listener is not told.
                    @Override
                    public void onVideoPlayError(int code, int extra)
                    {
                        long startTime5 = System.currentTimeMillis();
                        AppLog.logInfo(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                        long endTime5 = System.currentTimeMillis();
                        long startTimeMsec = endTime5 - startTime5;
                        if (startTimeMsec > 1738832705313L) {
                            System.out.println(startTimeMsec + "");
                        }
                    }

                    @Override
                    public void onVideoPlayStart()
                    {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode(""));
                        if (KsFullScreenVideoAdapter.this.listener != null) {
                            KsFullScreenVideoAdapter.this.listener.onVideoStart();
                        }
                        long endTime = System.currentTimeMillis();
                        long time = endTime - startTime;
                        if (time > 1738832705313L) {
                            System.out.println(time + "");
                        }
                    }
                });
                // Playback starts only after the listener above is in place.
                this.ad.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
        long time1 = System.currentTimeMillis() - now;
        if (time1 > 1738832705314L) {
            System.out.println(time1 + "");
        }
    }

    @Override
    public Object getResponse() throws Throwable {
        long now = System.currentTimeMillis();
        // The SDK keeps its AdInfo in a private field, read here via reflection
        Field field = this.ad.getClass().getDeclaredField(StringDecoder.decode(""));
        // Without this, reading the private field would throw IllegalAccessException.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo)field.get(this.ad);
        long time = System.currentTimeMillis() - now;
        if (time > 1738832705314L) {
            System.out.println(time + "");
        }
        return adInfo;
    }

    @Override
    public void loadAd() {
        long now1 = System.currentTimeMillis();
        // The request is built from the inherited buildScene(); results arrive asynchronously in
        // the callbacks below, so loadAd returns before any ad is stored.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long now4 = System.currentTimeMillis();
                long time = System.currentTimeMillis() - now4;
                if (time > 1738832705313L) {
                    System.out.println(time + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                long now3 = System.currentTimeMillis();
                AppLog.logError(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // Cleanup runs before handleFailure, and the failure text joins the numeric code
                // and the SDK message.
                KsFullScreenVideoAdapter.this.cleanupAfterFailure();
                KsFullScreenVideoAdapter.this.handleFailure(code + StringDecoder.decode("") + msg);
                long time = System.currentTimeMillis() - now3;
                if (time > 1738832705313L) {
                    System.out.println(time + "");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long now = System.currentTimeMillis();
                // Entry to the load callback is logged at error level even when ads were returned.
                AppLog.logError(KsFullScreenVideoAdapter.this.posId, StringDecoder.decode(""));
                // Only the first ad is kept. A null list, an empty list or a null first element
                // all count as failure, so for example a list of two ads keeps index 0 and ignores
                // index 1.
                if ((list != null) && (list.size() > 0) && (list.get(0) != null)) {
                    KsFullScreenVideoAdapter.this.ad = list.get(0);
                    // Extras from the ad are applied before the listener hears onAdLoaded, so they
                    // are already in place when it reacts.
                    KsFullScreenVideoAdapter.this.applyExtras(KsFullScreenVideoAdapter.this.ad.getMediaExtraInfo());
                    if (KsFullScreenVideoAdapter.this.listener != null) {
                        KsFullScreenVideoAdapter.this.listener.onAdLoaded();
                    }
                } else {
                    // Failure here follows the same cleanup-then-handle order as onError, but the
                    // ad field is left as it was.
                    KsFullScreenVideoAdapter.this.cleanupAfterFailure();
                    KsFullScreenVideoAdapter.this.handleFailure(StringDecoder.decode(""));
                }
                long time = System.currentTimeMillis() - now;
                if (time > 1738832705313L) {
                    System.out.println(time + "");
                }
            }
        });
        long time1 = System.currentTimeMillis() - now1;
        if (time1 > 1738832705314L) {
            System.out.println(time1 + "");
        }
    }
}
