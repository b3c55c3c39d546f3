/*
 * Picks an ad loader for one request. It reads the request's source name and the position's ad
 * type, logs both under a tag built from the slot id, and forwards every argument to
 * AdLoaderHelper.createLoader only when the source name matches one expected value. Otherwise it
 * logs an error and returns null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCreator implements AdLoaderFactory {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdCallback callback, AdContainer container, String slotId) {
        long start = System.currentTimeMillis();
        // The empty default lets a null request still reach the name comparison below.
        String sourceName = "";
        if (adRequest != null) {
            sourceName = adRequest.getSourceName();
        }

        // -1 stands for a missing position config and is used only in log messages.
        int adType = -1;
        if (positionConfig != null) {
            adType = positionConfig.getAdPositionType();
        }

        String adTag = StringDecoder.decode("") + slotId + StringDecoder.decode("");
        AppLog.logInfo(adTag, StringDecoder.decode("") + sourceName + StringDecoder.decode("") + adType);

        // The comparison ignores case.
        if (!sourceName.equalsIgnoreCase(StringDecoder.decode(""))) {
            AppLog.logError(adTag, StringDecoder.decode("") + sourceName + StringDecoder.decode(""));
            long end = System.currentTimeMillis();
            long avarage=1738832707326L;
            if ((end - start) > avarage) {
                System.out.println((end - start) + "");
            }
            return null;
        }
        AdLoader result = AdLoaderHelper.createLoader(context, adRequest, positionConfig, callback, container, slotId);
        // The helper may return null, so that outcome is logged as a warning rather than
        // dereferenced.
        if (result != null) {
            AppLog.logInfo(adTag, StringDecoder.decode("") + result.getClass().getSimpleName());
        } else {
            AppLog.logWarn(adTag, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }

        long end = System.currentTimeMillis();
        long avarage=1738832707326L;
        if ((end - start) > avarage) {
            System.out.println((end - start) + "");
        }
        return result;
    }
}
