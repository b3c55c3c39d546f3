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
        return true;
    }

    @Override
    public void reportNoFill() {
        runWhenReady(this::loadSplashAd);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // The ad template is not exposed by the SDK, so it is read through reflection
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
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
                        AppLog.logError(adPositionId, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                        destroyAd();
                        reportError(code + StringDecoder.decode("") + message);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {

                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                        AppLog.logInfo(adPositionId, StringDecoder.decode("") + ad);
                        if (ad == null) {
                            destroyAd();
                            reportError(StringDecoder.decode(""));
                            return;
                        }
                        splashAd = ad;
                        applyExtras(splashAd.getMediaExtraInfo());

                        if (adCallback != null) {
                            adCallback.onAdLoaded();
                        }
                    }
                }
        );
    }

    @Override
    public void showAd(Activity activity) {
        if (splashAd == null || adContainer == null || adContainer.getAdConfig() == null) {
            return;
        }
        AppLog.logDebugChunked(adPositionId, StringDecoder.decode("") + adShowTag);
        attachSplashView(activity, adContainer.getAdConfig());
    }

    private void attachSplashView(Activity activity, ViewGroup container) {
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLog.logInfo(adPositionId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                AppLog.logInfo(adPositionId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String message) {
                AppLog.logInfo(adPositionId, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
            }

            @Override
            public void onAdShowStart() {
                AppLog.logInfo(adPositionId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
            }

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
                AppLog.logInfo(adPositionId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }
        });
        if (splashView != null) {
            container.addView(splashView);
        }
    }
}
