package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The loader that stands in when no network could make one: it fails at once, so the waterfall goes on. */
public class FallbackAdLoader extends AdLoader {

    public FallbackAdLoader(Context context, AdRequest2 adPlatform, PositionConfigBean.PositionConfigItem item,
            AdCallback listener, AdContainer adContainer, String loaderName) {
        super(context, adPlatform, item, listener, adContainer, loaderName);
    }

    @Override
    public void startLoad() {
        notifyLoadFailed(StringDecoder.decode(""));
    }
}
