package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

import java.util.List;

/** Kuaishou's SDK set-up: started with the app id the server gives the network among its ad sources. */
public class KuaishouSdkInitializer extends AdRequest2 {

    @Override
    public String getSdkName() {
        return "kuaishou";
    }

    @Override
    public int getSdkVersion() {
        return 30200;
    }

    @Override
    public void initSdk(Context context, PreloadHandle handle, Callback2 callback) {
        List<String> ids = handle.getStringList(getSdkName().toUpperCase());
        if (ids.isEmpty()) {
            if (callback != null) {
                callback.onResult(false, "no app id");
            }
            return;
        }
        KsAdSDK.init(context, ids.get(0));
        super.initSdk(context, handle, callback);
    }
}
