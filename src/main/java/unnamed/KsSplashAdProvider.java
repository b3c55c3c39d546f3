/*
 * Loads and shows a splash-screen ad through KsAdSDK as one bidding ad source. reportNoFill hands
 * loadSplashAd to runWhenReady, and the load listener stores the returned ad in splashAd, applies
 * its media extras and tells the listener it has loaded. Load errors and a null ad both go through
 * cleanupAfterFailure and then handleFailure. showAd then asks the SDK for the ad view, maps the
 * SDK's click, show, end and skip events onto the listener, and adds the view to the container.
 * getResponse and showAd both depend on a finished load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class KsSplashAdProvider extends AbstractBiddingAd {

    /**
     * Set only by a successful load callback and null until then; showAd returns early while it is
     * null, and getResponse reads it directly.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdProvider(
            Context context,
            AdRequest2 request,
            PositionConfigBean.PositionConfigItem item,
            AdCallback callback,
            AdContainer container,
            String positionId
    ) {
        super(context, request, item, callback, container, positionId);
    }

    @Override
    public boolean isLoadable() {
        // Always true, so this source never declines to load.
        return true;
    }

    @Override
    public void reportNoFill() {
        runWhenReady(this::loadSplashAd);
    }

    @Override
    public Object getResponse() throws Throwable {
        // The ad template is not exposed by the SDK, so it is read through reflection
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Lets field.get read the field even when it is not public.
        field.setAccessible(true);
        // Reflection and cast errors propagate to the caller through the declared Throwable.
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        // Only the first AdInfo is returned; a null template or an empty list gives null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        } else {
            return null;
        }
    }

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(
                buildScene().build(),
                new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AppLog.logError(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                        // Cleanup runs first, then handleFailure receives the code and message
                        // joined into one string.
                        cleanupAfterFailure();
                        handleFailure(code + StringDecoder.decode("") + message);
                    }

                    // The ad count is ignored; the loaded ad arrives through onSplashScreenAdLoad.
                    @Override
                    public void onRequestResult(int adNumber) {

                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                        AppLog.logInfo(logTag, StringDecoder.decode("") + ad);
                        // A null ad follows the same cleanup-then-fail path as a load error.
                        if (ad == null) {
                            cleanupAfterFailure();
                            handleFailure(StringDecoder.decode(""));
                            return;
                        }
                        splashAd = ad;
                        // Extras are applied before onAdLoaded fires, so they are in place when
                        // the listener reacts.
                        applyExtras(splashAd.getMediaExtraInfo());

                        // With no listener, the load succeeds silently.
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                }
        );
    }

    @Override
    public void showAd(Activity activity) {
        // Needs a loaded ad and a non-null container view; otherwise it returns without any
        // callback.
        if (splashAd == null || adContainer == null || adContainer.getContainer() == null) {
            return;
        }
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + logTag);
        attachSplashView(activity, adContainer.getContainer());
    }

    private void attachSplashView(Activity activity, ViewGroup container) {
        // The SDK builds the view against this activity and reports user and playback events
        // through the listener below.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                // A natural end and a skip both map to onAdClosed, so the listener cannot tell
                // them apart.
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String message) {
                AppLog.logInfo(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Show errors go to handleShowFailure and, unlike load errors, do not call
                // cleanupAfterFailure.
                handleShowFailure(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onAdShowStart() {
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            // The three download-tips dialog events are deliberately left empty.
            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onSkippedAd() {
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        // If the SDK returns no view, nothing is added and no callback fires from here.
        if (splashView != null) {
            container.addView(splashView);
        }
    }
}
