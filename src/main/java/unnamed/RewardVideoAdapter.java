/*
 * Adapts a reward video ad from the KsAdSDK loader to the app's bidding ad lifecycle and
 * callbacks. Loading starts when reportNoFill runs loadRewardVideo through runWhenReady; the first
 * returned ad is stored, its media extras applied, and the listener told it loaded. showAd then
 * registers a playback listener that forwards SDK events to the listener and AdManager2, builds a
 * portrait play config and starts playback. getResponse reads the loaded ad's internal AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdapter extends AbstractBiddingAd {
  /**
   * Null until a load succeeds; showAd does nothing while it is null.
   */
  private KsRewardVideoAd  rewardVideoAd;
  /**
   * Key for AdManager2's canPlay and recordEvents calls; the hashCode suffix sets apart adapters
   * for the same position type.
   */
  private String           adUniqueId;
  /**
   * Seeded with one entry in the constructor and handed to AdManager2.recordEvents on every show.
   */
  private ArrayList<String> eventLog;

  public RewardVideoAdapter(
    Context context,
    AdRequest2 request,
    PositionConfigBean.PositionConfigItem positionConfig,
    AdCallback listener,
    AdContainer container,
    String estimatedPrice
  ) {
    super(context, request, positionConfig, listener, container, estimatedPrice);
    adUniqueId = StringDecoder.decode("") + positionConfig.getAdPositionType() + this.hashCode();
    eventLog = new ArrayList<>();
    eventLog.add(StringDecoder.decode(""));
  }

  @Override
  public boolean isLoadable() {
    return true;
  }

  @Override
  public boolean isSupported() {
    return true;
  }

  /**
   * Callback-typed listeners get an AdError3 carrying the code and message; other listeners get
   * only the no-argument onError.
   */
  public void onPlayError(int errorCode, String errorMsg) {
    if (listener != null) {
      if (listener instanceof AdCallback) {
        ((AdCallback) listener).onError(new AdError3(errorCode, errorMsg));
      } else {
        listener.onError();
      }
    }
  }

  @Override
  public void reportNoFill() {
    // Loading is deferred through runWhenReady, so nothing is requested when the adapter is
    // constructed.
    runWhenReady(RewardVideoAdapter.this::loadRewardVideo);
  }

  @Override
  public void showAd(Activity activity) {
    // If any check fails, the method returns without starting playback or calling the listener.
    if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
      // The listener is attached before showRewardVideoAd, so the play-start event is not missed.
      rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onVideoSkipToEnd(long playDuration) {
          AppLog.logInfo(logTag, StringDecoder.decode(""));
          if (listener != null) {
            listener.onSkippedVideo();
          }
        }

        @Override
        public void onPageDismiss() {
          AppLog.logInfo(logTag, StringDecoder.decode(""));
          if (listener != null) {
            // The session id is refreshed before the two close callbacks, so both see the current
            // session.
            getLoadConfig().setSessionId(AdManager2.getInstance().getSessionId());
            listener.onClosed();
            listener.onAdClosed();
          }
        }

        @Override
        public void onVideoPlayError(int errorCode, int extra) {
          AdManager2.getInstance().canPlay(adUniqueId);
          AppLog.logInfo(logTag, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + extra);
          recordError(errorCode + StringDecoder.decode("") + extra);
          onPlayError(errorCode, StringDecoder.decode("") + extra);
        }

        @Override
        public void onVideoPlayEnd() {
          AppLog.logInfo(logTag, StringDecoder.decode(""));
          if (listener != null) {
            listener.onPlayEnd();
          }
        }

        @Override
        public void onVideoPlayStart() {
          AppLog.logInfo(logTag, StringDecoder.decode(""));
          // The canPlay answer is stored as the enabled2 flag, and the recordPlay answer as the
          // visible flag.
          boolean canPlay = AdManager2.getInstance().canPlay(adUniqueId);
          getLoadConfig().setEnabled2(canPlay);
          boolean recorded = AdManager2.getInstance().recordPlay(StringDecoder.decode(""), getLoadConfig().getSummary3());
          getLoadConfig().setVisible(recorded);
          if (listener != null) {
            listener.onAdShown();
          }
        }

        @Override
        public void onRewardStepVerify(int currentStep, int targetStep) {
        }

        @Override
        public void onRewardVerify() {
          AppLog.logInfo(logTag, StringDecoder.decode(""));
          if (listener != null) {
            listener.onVerified();
          }
        }

        @Override
        public void onExtraRewardVerify(@KsExtraRewardType int currentRewardType) {
          AppLog.logInfo(logTag, StringDecoder.decode("") + currentRewardType);
          // Only reward type 1 reaches callback-typed listeners as an ExtraRewardInfo; any other
          // type is just logged as a warning.
          if (currentRewardType == 1) {
            if (listener != null && listener instanceof AdCallback) {
              ((AdCallback) listener).onRewardEarned(new ExtraRewardInfo());
            }
          } else {
            AppLog.logWarn(logTag, StringDecoder.decode("") + currentRewardType + StringDecoder.decode(""));
          }
        }

        @Override
        public void onAdClicked() {
          AppLog.logInfo(logTag, StringDecoder.decode(""));
          if (listener != null) {
            // As with closing, the session id is refreshed before the click is forwarded.
            getLoadConfig().setSessionId(AdManager2.getInstance().getSessionId());
            listener.onAdClicked();
          }
        }
      });
      AppLog.logDebugChunked(logTag, StringDecoder.decode("") + getPrice());
      KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
        .showLandscape(false)  // 竖屏
        .build();
      // 0 keeps the SDK default; 1 mutes the video
      if (muteFlag != 0) {
        // For example, muteFlag 2 enables sound (2 != 1), while 1 disables it.
        playConfig.setVideoSoundEnable(muteFlag != 1);
      }
      // Events are recorded before playback begins, once per show call.
      AdManager2.getInstance().recordEvents(adUniqueId, eventLog);
      rewardVideoAd.showRewardVideoAd(activity, playConfig);
    }
  }

  @Override
  public Object getResponse() throws Throwable {
    // The SDK keeps its AdInfo in a private field, so it is read via reflection
    final Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
    field.setAccessible(true);
    // Any reflection failure propagates to the caller as the declared Throwable.
    return (AdInfo) field.get(rewardVideoAd);
  }

  private void loadRewardVideo() {
    // The request scene comes from the base class's buildScene.
    KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
      @Override
      public void onError(int code, String msg) {
        AppLog.logError(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
        // Cleanup runs before handleFailure, here and in the empty-result branch, so failure
        // handling sees the cleaned state.
        cleanupAfterFailure();
        handleFailure(code + StringDecoder.decode("") + msg);
      }

      @Override
      public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        AppLog.logError(logTag, StringDecoder.decode(""));
        // A null list, an empty list and a null first element are each treated as a failure; only
        // the first ad is ever used.
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
          cleanupAfterFailure();
          handleFailure(StringDecoder.decode(""));
        } else {
          rewardVideoAd = adList.get(0);
          // Media extras are applied before onAdLoaded, so they are in place when the listener
          // reacts.
          applyExtras(rewardVideoAd.getMediaExtraInfo());
          if (listener != null) {
            listener.onAdLoaded();
          }
        }
      }

      // This callback is left empty; state is set only in onRewardVideoAdLoad.
      @Override
      public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
      }
    });
  }
}
