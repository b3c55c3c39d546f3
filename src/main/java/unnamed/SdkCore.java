package unnamed;

import android.content.Context;

/** The working part of an SDK module: ready once it has a context. */
public class SdkCore {
    private Context context;

    public void attachContext(Context context) {
        this.context = context;
    }

    public void requestState(SuccessCallback<Boolean> callback) {
        callback.onSuccess(context != null);
    }
}
