package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The SDK's one Volley request queue, started on first use. */
public final class HttpClient {
    private static RequestQueue queue;

    private final RequestQueue requestQueue;

    private HttpClient(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            // The queue Volley.newRequestQueue makes on current Android, built directly: that helper also names
            // Apache's HttpClient, which Android no longer ships.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        return getRequestQueue(context);
    }

    public static HttpClient create(Context context) {
        return new HttpClient(getRequestQueue(context));
    }

    public <T> Request<T> post(Request<T> request) {
        return requestQueue.add(request);
    }
}
