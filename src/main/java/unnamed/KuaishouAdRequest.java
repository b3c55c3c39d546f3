/*
 * Picks the Kuaishou adapter for a position. It checks that the request object is a
 * KuaishouSdkInitializer and then maps the position's ad type through AdSourceResolver. It builds
 * the matching loader with the same six arguments it received.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Kuaishou's loader factory: the adapter of a position's kind of ad; null for another network or a kind it lacks. */
public class KuaishouAdRequest implements AdLoaderFactory {

    @Override
    public AdLoader createLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig,
            AdCallback callback, AdContainer container, String slotId) {
        // Requests from other networks' initializers, and calls without a position config, get
        // null.
        if (!(adRequest instanceof KuaishouSdkInitializer) || positionConfig == null) {
            return null;
        }
        // For example, a type that AdSourceResolver maps to REWARD_VIDEO yields a
        // RewardVideoAdapter. Any kind outside the five cases falls to default and gets null.
        switch (AdSourceResolver.resolve(positionConfig.getAdPositionType())) {
            case SPLASH:
                return new KsSplashAdProvider(context, adRequest, positionConfig, callback, container, slotId);
            case FEED:
                return new KsFeedAdWrapper(context, adRequest, positionConfig, callback, container, slotId);
            case INTERACTION:
                return new KsInterstitialAdapter(context, adRequest, positionConfig, callback, container, slotId);
            case REWARD_VIDEO:
                return new RewardVideoAdapter(context, adRequest, positionConfig, callback, container, slotId);
            case FULL_VIDEO:
                return new KsFullScreenVideoAdapter(context, adRequest, positionConfig, callback, container, slotId);
            default:
                return null;
        }
    }
}
