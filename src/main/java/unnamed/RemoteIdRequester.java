/*
 * Fetches an id over HTTP with OkHttp and reports the outcome on the main thread. start builds a
 * GET for the url, enqueues it, and reads one string field from the JSON answer. A non-empty value
 * goes to onSuccess. An empty value or a body that is not JSON goes to onFailure with the HTTP
 * code; an invalid url or a failed call gives -1.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the configured id service for the device's id: the answer's id, or the HTTP code (-1 when unreachable). */
public class RemoteIdRequester {

    public interface Callback {
        void onSuccess(@NonNull String token);

        void onFailure(int code);
    }

    private final Callback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RemoteIdRequester(Callback callback) {
        this.callback = callback;
    }

    public void start(Context context, String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Even this immediate failure is posted, so it reaches the callback on the main thread
            // only after start returns.
            main.post(() -> callback.onFailure(-1));
            return;
        }
        // Each call gets a new client.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callback.onFailure(-1));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                String token = "";
                try {
                    // A body that is not JSON, or one without the field, leaves the token empty.
                    token = new JSONObject(body).optString(StringDecoder.decode(""));
                } catch (Exception ignored) {
                }
                final String id = token;
                // A 200 answer without the field reports onFailure(200).
                final int code = response.code();
                main.post(() -> {
                    if (!TextUtils.isEmpty(id)) callback.onSuccess(id);
                    else callback.onFailure(code);
                });
            }
        });
    }
}
