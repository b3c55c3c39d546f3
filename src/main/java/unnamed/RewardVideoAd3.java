/*
 * Wraps a full-screen unified interstitial from the com.qq.e SDK as a bidding reward-video source
 * on top of RewardVideoBidAd. The SDK ad is built and requested in reportNoFill, which needs an
 * Activity. It picks a constructor by whether bidResponse is empty, applies the mute option, and
 * then calls loadFullScreenAD. Results come back through an anonymous listener. That listener
 * updates price and extras, sets loaded, and forwards load, exposure, click, close and
 * video-complete events to the inherited callback through the static accessors at the end. loadAd
 * and loadWithPrice report a bid win or loss, showAd displays the ad, and destroy releases base
 * and SDK state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 广点通全屏插屏广告
 */
public class RewardVideoAd3 extends RewardVideoBidAd {

  /**
   * SDK ad object shared by the methods and the listener. It stays null until reportNoFill runs
   * with an Activity, so loadAd, loadWithPrice, showAd and destroy each check it for null first.
   */
  private UnifiedInterstitialAD interstitialAd;

  /**
   * Hands every argument to the base class; no SDK object is created here, since that is left to
   * reportNoFill.
   */
  public RewardVideoAd3(Context context, AdRequest2 config, PositionConfigBean.PositionConfigItem configItem, AdCallback callback, AdContainer adContainer, String posId) {
    super(context, config, configItem, callback, adContainer, posId);
  }

  /**
   * Unconditionally true, with no look at config or Activity; the Activity requirement is checked
   * later, in reportNoFill.
   */
  @Override
  public boolean isLoadable() {
    final long startStamp = System.currentTimeMillis();
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return true;
  }

  /**
   * Sends a win notification carrying the inherited price field; does nothing when no SDK ad has
   * been created yet.
   */
  @Override
  public void loadAd() {
    final long startStamp = System.currentTimeMillis();
    if (interstitialAd != null) {
      interstitialAd.sendWinNotification(price);
    }
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  /**
   * Reports a lost bid: logs the ad info, unit id, winning platform and price, then passes the
   * price, a fixed reason value of 1 and the winning platform to sendLossNotification. A loss
   * reported before the SDK ad exists is dropped without logging.
   */
  @Override
  public void loadWithPrice(String winPlatform, int price) {
    final long startStamp = System.currentTimeMillis();
    if (interstitialAd != null) {
      AppLog.logDebugChunked(logTag, AdErrors.decode("") + getAdInfo().getAdInfo() + AdErrors.decode("") + unitId +
                                     AdErrors.decode("") + winPlatform + AdErrors.decode("") + price);
      interstitialAd.sendLossNotification(price, 1, winPlatform);
    }
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  /**
   * Unconditionally true, like isLoadable.
   */
  @Override
  public boolean isPreloadable() {
    final long startStamp = System.currentTimeMillis();
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return true;
  }

  /**
   * Returns REWARD_VIDEO for this interstitial-backed source, so the base class and callers
   * classify it as a reward video.
   */
  @Override
  public AdSourceType getAdSourceType() {
    final long startStamp = System.currentTimeMillis();
    AdSourceType type = AdSourceType.REWARD_VIDEO;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return type;
  }

  /**
   * Creates the SDK ad and starts its load; the outcome arrives asynchronously through the
   * listener built below, not through a return value.
   */
  @Override
  public void reportNoFill() {
    final long startStamp = System.currentTimeMillis();
    // The SDK constructors below take the Activity, so without one the request ends here: it is
    // logged, marked as no-ad and recorded as an error, a toast appears only in debug mode, and
    // interstitialAd is left unchanged.
    if (getActivity() == null) {
      final String message = AdErrors.decode("");
      AppLog.logInfo(logTag, message);

      handleNoAd();
      recordError(message);

      if (AppSdk.getConfig().isDebugEnabled()) {
        Toast.makeText(context, AdErrors.decode("") + toastPrefix + " " + message, Toast.LENGTH_SHORT).show();
      }
      long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
      return;
    }
    // One listener serves both constructor paths; its callbacks reach this object's state through
    // RewardVideoAd3.this and the static accessors.
    UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
      @Override
      public void onADReceive() {
        final long startStamp = System.currentTimeMillis();
        AppLog.logInfo(null, AdErrors.decode(""));

        // Price and extras are read from the SDK object before loaded is set and onAdLoaded fires,
        // so a load callback that reads them sees the fresh values.
        updatePrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
        saveExtras(interstitialAd.getExtraInfo());

        loaded = true;
        // The check and the call use two accessors that both return the same callback field, so
        // onAdLoaded fires only when a callback is set; loaded is set either way.
        if (getLoadHandler(RewardVideoAd3.this) != null) {
          getLoadListener(RewardVideoAd3.this).onAdLoaded();
        }

        // The media listener is attached only once the ad has been received; its callbacks only
        // log, except onVideoComplete, which also notifies the callback.
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
          @Override
          public void onVideoStart() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702957L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoPause() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702957L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoComplete() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            // Same check-then-call pattern: both accessors read the callback field, so the call
            // runs only when one is set.
            if (getVideoListener(RewardVideoAd3.this) != null) {
              getVideoCompleteListener(RewardVideoAd3.this).onVideoComplete();
            }
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoError(AdError error) {
            final long startStamp = System.currentTimeMillis();
            // A null error logs only the prefix; otherwise the message and code are appended.
            AppLog.logInfo(null, AdErrors.decode("") + ((error != null) ? (AdErrors.decode("") + error.getErrorMsg() + AdErrors.decode("") + error.getErrorCode()) : ""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoPageOpen() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoPageClose() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoLoading() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702957L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoReady(long totalDuration) {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode("") + totalDuration);
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702957L) { System.out.println($milliseconds + ""); }
          }

          @Override
          public void onVideoInit() {
            final long startStamp = System.currentTimeMillis();
            AppLog.logInfo(null, AdErrors.decode(""));
            long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702957L) { System.out.println($milliseconds + ""); }
          }
        });
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onVideoCached() {
        final long startStamp = System.currentTimeMillis();
        AppLog.logInfo(null, AdErrors.decode(""));
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onNoAD(AdError error) {
        final long startStamp = System.currentTimeMillis();
        // Failure path: sendBidRequest gets fixed arguments, then the failure is logged, the base
        // is told there is no ad, and the code and message are recorded together as one error
        // string.
        sendBidRequest("", 0, 3);
        AppLog.logInfo(null, AdErrors.decode("") + error.getErrorMsg());
        handleNoAd();
        recordError(error.getErrorCode() + AdErrors.decode("") + error.getErrorMsg());
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onADOpened() {
        final long startStamp = System.currentTimeMillis();
        AppLog.logInfo(null, AdErrors.decode(""));
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702958L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onRenderSuccess() {
        final long startStamp = System.currentTimeMillis();
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702959L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onRenderFail() {
        final long startStamp = System.currentTimeMillis();
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702959L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onADExposure() {
        final long startStamp = System.currentTimeMillis();
        AppLog.logInfo(null, AdErrors.decode(""));
        // Exposure is forwarded only when a callback is set; both accessors return the same field.
        if (getExposureHandler(RewardVideoAd3.this) != null) {
          getExposureListener(RewardVideoAd3.this).onAdExposure();
        }
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702959L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onADClicked() {
        final long startStamp = System.currentTimeMillis();
        AppLog.logInfo(null, AdErrors.decode(""));
        // Click is forwarded the same way, guarded by a null check on the shared callback.
        if (getClickListener(RewardVideoAd3.this) != null) {
          getClickAdListener(RewardVideoAd3.this).onAdClicked();
        }
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702959L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onADLeftApplication() {
        final long startStamp = System.currentTimeMillis();
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702959L) { System.out.println($milliseconds + ""); }
      }

      @Override
      public void onADClosed() {
        final long startStamp = System.currentTimeMillis();
        AppLog.logInfo(null, AdErrors.decode(""));
        // With a callback set, releaseResources runs before onAdClosed, so resources are freed
        // before the close is announced; with no callback neither call happens.
        if (getCloseListener(RewardVideoAd3.this) != null) {
          getCloseHandler(RewardVideoAd3.this).releaseResources();
          getCloseAdListener(RewardVideoAd3.this).onAdClosed();
        }
        long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702959L) { System.out.println($milliseconds + ""); }
      }
    };
    Activity activity = getActivity();
    // A null or empty bidResponse takes the plain constructor. Any other value goes as the bid
    // payload to the five-argument constructor, with null as its fourth argument.
    if (TextUtils.isEmpty(bidResponse)) {
      interstitialAd = new UnifiedInterstitialAD(activity, unitId, interstitialADListener);
    } else {
      interstitialAd = new UnifiedInterstitialAD(activity, unitId, interstitialADListener, null, bidResponse);
    }
    // Must follow construction, because applyVideoOption does nothing while interstitialAd is
    // null. It runs before loadFullScreenAD, so the option is on the ad before loading starts.
    applyVideoOption();
    interstitialAd.loadFullScreenAD();
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  // 应用视频静音选项：0 保持默认，1 静音，其他有声
  private void applyVideoOption() {
    final long startStamp = System.currentTimeMillis();
    if (interstitialAd != null) {
      // Example: muteMode 2 falls to the default branch, giving muted=false for both autoplay and
      // the detail page. muteMode 0 skips setVideoOption entirely, so the SDK keeps its own
      // settings.
      if (muteMode != 0) {
        boolean muted;
        switch (muteMode) {
          case 1:
            muted = true;
            break;
          default:
            muted = false;
            break;
        }
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(muted)
                .setDetailPageMuted(muted)
                .build();
        interstitialAd.setVideoOption(videoOption);
      }
    }
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  /**
   * Shows on the Activity passed here, which need not be the one used to build the ad; does
   * nothing if no ad was built.
   */
  @Override
  public void showAd(Activity activity) {
    final long startStamp = System.currentTimeMillis();
    if (interstitialAd != null) {
      interstitialAd.showFullScreenAD(activity);
    }
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  /**
   * Serializes through the inherited parseJsonObject, passing interstitialAd as it is, which is
   * null before any load; any Throwable propagates.
   */
  public JSONObject toJsonObject() throws Throwable {
    final long startStamp = System.currentTimeMillis();
    JSONObject object = parseJsonObject(interstitialAd);
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return object;
  }

  /**
   * The base class's result is the JSON from toJsonObject, with its exceptions propagated
   * unchanged.
   */
  @Override
  public Object getResult() throws Throwable {
    final long startStamp = System.currentTimeMillis();
    JSONObject object = toJsonObject();
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return object;
  }

  /**
   * Base cleanup runs first, then the SDK ad is destroyed when one exists.
   */
  @Override
  public void destroy() {
    final long startStamp = System.currentTimeMillis();
    super.destroy();
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  /**
   * Static accessors used by the listener callbacks. Every AdCallback getter in this group returns
   * the same callback field, and the getters differ only in name.
   */
  public static AdCallback getClickAdListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  public static AdCallback getCloseListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  public static AdCallback getExposureHandler(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  public static AdCallback getCloseAdListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  /**
   * Returns the current SDK ad, which is null until reportNoFill builds it.
   */
  public static UnifiedInterstitialAD getInterstitialAd(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    UnifiedInterstitialAD ad = this_unboxed.interstitialAd;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return ad;
  }

  public static AdCallback getLoadHandler(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  public static AdCallback getExposureListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  public static AdCallback getVideoCompleteListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  public static AdCallback getClickListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  /**
   * Writes loaded and returns the value written, so the call can be used inside an expression.
   */
  public static boolean setLoaded(RewardVideoAd3 this_unboxed, boolean v) {
    final long startStamp = System.currentTimeMillis();
    this_unboxed.loaded = v;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
    return v;
  }

  public static AdCallback getVideoListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  /**
   * Forwards the message to recordError on the given instance.
   */
  public static void reportError(RewardVideoAd3 this_unboxed, String errorMessage) {
    final long startStamp = System.currentTimeMillis();
    this_unboxed.recordError(errorMessage);
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  public static AdCallback getCloseHandler(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }

  /**
   * Forwards to handleNoAd on the given instance.
   */
  public static void notifyNoAd(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    this_unboxed.handleNoAd();
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702960L) { System.out.println($milliseconds + ""); }
  }

  public static AdCallback getLoadListener(RewardVideoAd3 this_unboxed) {
    final long startStamp = System.currentTimeMillis();
    AdCallback adCallback = this_unboxed.callback;
    long $milliseconds = System.currentTimeMillis() - startStamp; if ($milliseconds > 1738832702961L) { System.out.println($milliseconds + ""); }
    return adCallback;
  }
}
