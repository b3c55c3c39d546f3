package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** OkHttp event listener of the SDK's client: logs how long each call took, or why it failed, while logging is on. */
public final class TraceListenerFactory {
    private static final String TAG = StringDecoder.decode("");

    private TraceListenerFactory() {
    }

    public static EventListener.Factory get() {
        return call -> new EventListener() {
            private long start;

            @Override
            public void callStart(Call call) {
                start = System.currentTimeMillis();
            }

            @Override
            public void callEnd(Call call) {
                AppLog.logVerbose(TAG, call.request().url() + " " + (System.currentTimeMillis() - start) + "ms");
            }

            @Override
            public void callFailed(Call call, IOException e) {
                AppLog.logVerbose(TAG, call.request().url() + " " + e);
            }
        };
    }
}
