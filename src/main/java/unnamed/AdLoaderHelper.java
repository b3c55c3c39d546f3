/*
 * Builds the GDT loader for a position's kind of ad. The kind comes from resolving the configured
 * position type, and feed positions are split further by their style id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Makes the GDT adapter of a position's kind of ad; null for a kind it has no adapter for. */
public final class AdLoaderHelper {
    private AdLoaderHelper() {
    }

    public static AdLoader createLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig,
            AdCallback callback, AdContainer container, String slotId) {
        // positionConfig must not be null, because its position type is read before any branch is
        // chosen.
        switch (AdSourceResolver.resolve(positionConfig.getAdPositionType())) {
            case SPLASH:
                return new SplashAdapter(context, adRequest, positionConfig, callback, container, slotId);
            case FEED:
                // A positive style id, such as 3, gives GdtNativeAd; a style id of zero or below
                // gives NativeExpressAd.
                if (positionConfig.getStyleId() > 0) {
                    return new GdtNativeAd(context, adRequest, positionConfig, callback, container, slotId);
                }
                return new NativeExpressAd(context, adRequest, positionConfig, callback, container, slotId);
            case INTERACTION:
                return new GdtInterstitialAd(context, adRequest, positionConfig, callback, container, slotId);
            case REWARD_VIDEO:
                return new RewardVideoAdapter2(context, adRequest, positionConfig, callback, container, slotId);
            // Any other resolved kind returns null, so callers must check the result before they
            // use the loader.
            default:
                return null;
        }
    }
}
