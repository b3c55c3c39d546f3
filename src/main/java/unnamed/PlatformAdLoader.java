/*
 * Wraps a configured ad position as a loader that completes synchronously: startLoad logs the
 * loader name, unit id and platform, then reports loading as finished in the same call. The unit
 * id comes from the request key and the platform from the position item. The stored request is
 * kept non-null by substituting an empty one. The source type is reported as ERROR, and showAd
 * takes no action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String adUnitId;
    public String adPlatform;
    public AdRequest2 adConfig;

    /**
     * positionConfigItem must be non-null because its platform is read directly, while config may
     * be null.
     */
    public PlatformAdLoader(Context context,
                            AdRequest2 config,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdCallback callback,
                            AdContainer adContainer,
                            String loaderKey) {
        // The base class receives config as given, possibly null, while the adConfig field below
        // holds the substituted request.
        super(context, config, positionConfigItem, callback, adContainer, loaderKey);
        // A null config leaves the unit id empty.
        adUnitId = config != null ? config.getKey() : "";
        adPlatform = positionConfigItem.getAdPlatform();
        // Fall back to an empty config when none is given
        adConfig = config != null ? config : new EmptyAdRequest();
    }

    @Override
    public void startLoad() {
        long start = System.currentTimeMillis();

        AppLog.logInfo(null,StringDecoder.decode("") + loaderName);
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + loaderName +
                StringDecoder.decode("") + adUnitId +
                StringDecoder.decode("") + adPlatform +
                StringDecoder.decode(""));

        // Completion is reported right after logging, with no request made in this method.
        notifyLoaded();


        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710448L) {
            System.out.println(time + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();


        // ERROR is returned whatever the config holds.
        AdSourceType s = AdSourceType.ERROR;

        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710448L) {
            System.out.println(time + "");
        }
        return s;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();



        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710448L) {
            System.out.println(time + "");
        }
    }

    @Override
    public AdRequest2 getLoaderInfo() {
        long start = System.currentTimeMillis();


        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710448L) {
            System.out.println(time + "");
        }
        // Never null, since the constructor substitutes an empty request when none is given.
        return adConfig;
    }
}
