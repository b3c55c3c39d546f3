/*
 * Adapts the Ks SDK's full-screen video ad to the app's bidding ad framework by extending
 * AbstractBiddingAd. A load starts in reportNoFill, which hands loadFullScreenAd to runWhenReady.
 * The SDK callback then either stores the first returned ad in ksAd, converts its ECPM and tells
 * the inherited listener, or releases the source and reports a failure. showAd later plays the
 * stored ad in a given Activity, with an interaction listener that forwards clicks, dismissal,
 * skips and play start and end to that same listener. ksAd is the one piece of state passed from
 * load to show; while it is null, showAd does nothing and getResponse throws. The static helpers
 * at the end let the anonymous listeners read logTag, listener and ksAd, and call release,
 * handleFailure and setEcpm, through the outer instance.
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
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Outcomes of a load or a showing are reported only through the inherited listener field and
 * handleFailure, never through return values.
 */
public class KsFullScreenVideoSource extends AbstractBiddingAd {

    /**
     * Null until a load succeeds. Only setKsAd writes it, storing the first ad of the list the SDK
     * returned, and showAd, getResponse and getKsAd read it.
     */
    private KsFullScreenVideoAd ksAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener playListener;


    /**
     * Adds no state of its own: all six arguments go straight to the AbstractBiddingAd
     * constructor, and ksAd stays null here.
     */
    public KsFullScreenVideoSource(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adCallback, AdContainer adContainer, String tag) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, tag);
    }


    @Override
    public boolean isLoadable() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType fullVideo = AdSourceType.FULL_VIDEO;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return fullVideo;
    }

    @Override
    public void reportNoFill() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(() -> {
            loadFullScreenAd();
        });
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    private void loadFullScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Issues one request per call through the SDK load manager, using the scene from
        // buildScene. The result comes back later through the listener below, not as a return
        // value.
        KsAdSDK.getLoadManager()
                .loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The logged message includes the numeric error code and the SDK's message
                        // text, written under logTag.
                        AppLog.logError(getErrorTag(KsFullScreenVideoSource.this), StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                        // Failure path order: release() runs first via finishAd, then
                        // handleFailure receives a string that starts with the code, e.g. code
                        // 40003 gives a message beginning "40003" and ending with the SDK text.
                        finishAd(KsFullScreenVideoSource.this);
                        notifyFailure(KsFullScreenVideoSource.this, i + StringDecoder.decode("") + s);
                        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTime_2 > 1738832705310L) {
                            System.out.println(currentTime_2 + "");
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logged on every load callback before the list is inspected, so the line
                        // also appears when no ad came back.
                        AppLog.logError(getLoadTag(KsFullScreenVideoSource.this), StringDecoder.decode(""));
                        // A null list, an empty list or a null first element all count as no fill.
                        // The source is released, handleFailure is called, and the listener never
                        // hears onAdLoaded.
                        if (list == null || list.size() <= 0 || list.get(0) == null) {
                            handleNoAd(KsFullScreenVideoSource.this);
                            reportError(KsFullScreenVideoSource.this, StringDecoder.decode(""));
                            long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTime_2 > 1738832705310L) {
                                System.out.println(currentTime_2 + "");
                                return;
                            }
                            return;
                        }
                        // Only the first ad is kept; any further ads in the list are ignored.
                        setKsAd(KsFullScreenVideoSource.this, list.get(0));
                        // applyExtras receives the ad's media extra info before pricing and before
                        // the loaded notice, so the extras are in place when onAdLoaded fires.
                        applyExtras(getKsAd(KsFullScreenVideoSource.this).getMediaExtraInfo());
                        // The SDK's integer ECPM is divided by 100.0, so 1250 becomes 12.5. A
                        // value of 0 or below skips setEcpm and leaves whatever ecpm was set
                        // before.
                        if (getKsAd(KsFullScreenVideoSource.this).getECPM() > 0) {
                            setEcpm(KsFullScreenVideoSource.this, Double.valueOf(getKsAd(KsFullScreenVideoSource.this).getECPM() / 100.0d));
                        }
                        // getLoadListener and getLoadTarget read the same listener field, so this
                        // is a plain null guard. With no listener the ad stays stored but no one
                        // is notified.
                        if (getLoadListener(KsFullScreenVideoSource.this) != null) {
                            getLoadTarget(KsFullScreenVideoSource.this).onAdLoaded();
                        }
                        long currentTime_3 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTime_3 > 1738832705310L) {
                            System.out.println(currentTime_3 + "");
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTime_2 > 1738832705310L) {
                            System.out.println(currentTime_2 + "");
                        }
                    }
                });
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shows only when an ad is stored, the SDK still reports it enabled, and an Activity is
        // given. If any check fails, the method returns without calling handleFailure or the
        // listener.
        if (ksAd != null && ksAd.isAdEnable() && activity != null) {
            // The interaction listener is replaced on each call and is set before
            // showFullScreenVideoAd, so events from this showing reach it. Each callback logs
            // under logTag and then forwards to listener if that is non-null.
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getClickTag(KsFullScreenVideoSource.this), StringDecoder.decode(""));
                    // The null check and the call both read the same listener field through
                    // different helpers.
                    if (getClickListener(KsFullScreenVideoSource.this) != null) {
                        getClickTarget(KsFullScreenVideoSource.this).onAdClicked();
                    }
                    long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTime_2 > 1738832705311L) {
                        System.out.println(currentTime_2 + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getTag(KsFullScreenVideoSource.this), StringDecoder.decode(""));
                    // Dismissal makes two calls on the same object, in order: onAdDismiss, then
                    // onAdClosed; both are skipped when listener is null.
                    if (getDismissListener(KsFullScreenVideoSource.this) != null) {
                        getDismissAdTarget(KsFullScreenVideoSource.this).onAdDismiss();
                        getDismissCallback(KsFullScreenVideoSource.this).onAdClosed();
                    }
                    long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTime_2 > 1738832705311L) {
                        System.out.println(currentTime_2 + "");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getSkipTag(KsFullScreenVideoSource.this), StringDecoder.decode(""));
                    // Skips are forwarded as onSkippedVideo only; no dismissal call is made here.
                    if (getSkipListener(KsFullScreenVideoSource.this) != null) {
                        getSkipTarget(KsFullScreenVideoSource.this).onSkippedVideo();
                    }
                    long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTime_2 > 1738832705311L) {
                        System.out.println(currentTime_2 + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getPlayEndTag(KsFullScreenVideoSource.this), StringDecoder.decode(""));
                    // Play end is forwarded separately from dismissal, so a listener may receive
                    // onVideoPlayEnd and later onAdDismiss for one showing.
                    if (getPlayEndListener(KsFullScreenVideoSource.this) != null) {
                        getPlayEndTarget(KsFullScreenVideoSource.this).onVideoPlayEnd();
                    }
                    long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTime_2 > 1738832705311L) {
                        System.out.println(currentTime_2 + "");
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Playback errors are only logged, with both SDK codes; nothing is forwarded
                    // to listener and handleFailure is not called.
                    AppLog.logInfo(getVideoErrorTag(KsFullScreenVideoSource.this), StringDecoder.decode("") + i + StringDecoder.decode("") + i2);
                    long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTime_2 > 1738832705311L) {
                        System.out.println(currentTime_2 + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfo(getPlayStartTag(KsFullScreenVideoSource.this), StringDecoder.decode(""));
                    // Fires on the SDK's play-start event, which comes after showFullScreenVideoAd
                    // below has been called.
                    if (getPlayStartListener(KsFullScreenVideoSource.this) != null) {
                        getPlayStartTarget(KsFullScreenVideoSource.this).onVideoPlayStart();
                    }
                    long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTime_2 > 1738832705311L) {
                        System.out.println(currentTime_2 + "");
                    }
                }
            });
            // Portrait playback is fixed by showLandscape(false), not taken from configuration.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A sound setting of 1 mutes the video; 0 leaves the SDK default
            if (this.muteFlag != 0) {
                // Values other than 0 and 1, e.g. 2, also pass true here and turn sound on.
                build.setVideoSoundEnable(this.muteFlag != 1);
            }
            // Logs upperPriceCents under logTag just before the ad is shown.
            AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + this.upperPriceCents);
            this.ksAd.showFullScreenVideoAd(activity, build);
            long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTime_2 > 1738832705311L) {
                System.out.println(currentTime_2 + "");
                return;
            }
            return;
        }
        long currentTime_3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_3 > 1738832705311L) {
            System.out.println(currentTime_3 + "");
        }
    }

    // Reads the SDK's internal ad info through reflection
    @Override
    public Object getResponse() throws Throwable {
        // Requires a loaded ad. With ksAd null, getClass throws NullPointerException; a missing
        // field throws NoSuchFieldException, and a value of another type throws
        // ClassCastException. Each one propagates to the caller through throws Throwable.
        long currentTimeMillis = System.currentTimeMillis();
        Field declaredField = this.ksAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Lets get read the field even when it is not public.
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(this.ksAd);
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return adInfo;
    }

    /**
     * Returns logTag. getLoadTag, getTag, getSkipTag, getClickTag, getPlayStartTag, getPlayEndTag
     * and getVideoErrorTag read the same field, so every log line from this source shares one tag.
     */
    public static String getErrorTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    /**
     * Calls release(); handleNoAd does the same, so the error path and the empty-list path clean
     * up identically before reporting.
     */
    public static void finishAd(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoSource.release();
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    /**
     * Passes the message to handleFailure; reportError makes the same call on the empty-list path.
     */
    public static void notifyFailure(KsFullScreenVideoSource ksFullScreenVideoSource, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoSource.handleFailure(str);
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    public static String getLoadTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    /**
     * Same release() call as finishAd, reached when the SDK returns no usable ad.
     */
    public static void handleNoAd(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoSource.release();
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    /**
     * Same handleFailure call as notifyFailure, reached after handleNoAd on the empty-list path.
     */
    public static void reportError(KsFullScreenVideoSource ksFullScreenVideoSource, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoSource.handleFailure(str);
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    public static String getTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    /**
     * The one-argument call resolves to the inherited instance setEcpm(Double), not to this
     * two-argument static helper, so there is no recursion.
     */
    public static void setEcpm(KsFullScreenVideoSource ksFullScreenVideoSource, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoSource.setEcpm(d);
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
    }

    public static String getSkipTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    /**
     * Returns the inherited listener field. Every AdCallback getter in this class returns that
     * same field, whether its name ends in Listener, Target or Callback.
     */
    public static AdCallback getPlayEndTarget(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static String getPlayEndTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    public static String getPlayStartTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    /**
     * Used by onAdClicked after getClickListener has found listener non-null.
     */
    public static AdCallback getClickTarget(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static AdCallback getPlayStartTarget(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static String getVideoErrorTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    /**
     * Serves only as the null guard before getLoadTarget in the load callback.
     */
    public static AdCallback getLoadListener(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static AdCallback getClickListener(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    /**
     * Delivers onAdDismiss, the first of the two dismissal calls in onPageDismiss.
     */
    public static AdCallback getDismissAdTarget(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static AdCallback getPlayEndListener(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static AdCallback getDismissListener(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    /**
     * Writes ksAd and returns the same ad; the load callback ignores the return value.
     */
    public static KsFullScreenVideoAd setKsAd(KsFullScreenVideoSource ksFullScreenVideoSource, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksFullScreenVideoSource.ksAd = ksFullScreenVideoAd;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Guards the onSkippedVideo forward; it returns the same object that getSkipTarget then uses.
     */
    public static AdCallback getSkipListener(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    public static String getClickTag(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksFullScreenVideoSource.logTag;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return str;
    }

    public static AdCallback getPlayStartListener(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    /**
     * Reads ksAd with no null check. In the load callback it is called only after setKsAd has
     * stored a non-null ad.
     */
    public static KsFullScreenVideoAd getKsAd(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenVideoSource.ksAd;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Delivers onAdClosed right after getDismissAdTarget delivered onAdDismiss to the same object.
     */
    public static AdCallback getDismissCallback(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    /**
     * Reached only after getSkipListener returned non-null, so onSkippedVideo is never called on a
     * null listener.
     */
    public static AdCallback getSkipTarget(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }

    /**
     * Reached only after getLoadListener returned non-null, so onAdLoaded is never called on a
     * null listener.
     */
    public static AdCallback getLoadTarget(KsFullScreenVideoSource ksFullScreenVideoSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback ba = ksFullScreenVideoSource.listener;
        long currentTime_2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTime_2 > 1738832705311L) {
            System.out.println(currentTime_2 + "");
        }
        return ba;
    }
}
