package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The SDK's one Volley request queue, started on first use. */
public final class HttpClient {
    private static RequestQueue queue;

    private final RequestQueue requestQueue;

    private HttpClient(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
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
