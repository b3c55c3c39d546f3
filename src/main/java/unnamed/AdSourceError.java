package unnamed;

import android.content.Context;

/** Stands for a network that is configured but whose SDK is not in the app: it never becomes ready. */
public class AdSourceError extends AdRequest2 {
    private final String platformName;

    public AdSourceError(String platformName) {
        this.platformName = platformName;
    }

    @Override
    public String getSdkName() {
        return platformName;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void initSdk(Context context, PreloadHandle handle, Callback2 callback) {
        if (callback != null) {
            callback.onResult(false, platformName);
        }
    }
}
