package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/** A GET of an address the ad layer reports to (a bid's win or loss notice), sent on the SDK's queue; its text answers. */
public class NetworkRequestChain extends ApiCallBase<NetworkRequestChain, String> {

    private NetworkRequestChain(Builder builder) {
        super(builder);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    @Override
    public Request<?> createRequest(String token, JSONObject body) {
        Request<String> request = new StringRequest(Request.Method.GET, url, responseListener, errorHandler);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends ApiCallBuilder<NetworkRequestChain, String> {
        private Builder(Context context) {
            super(context, HttpClient.getRequestQueue(context));
            method = Request.Method.GET;
        }

        @Override
        public ApiCallBase buildRequest() {
            return new NetworkRequestChain(this);
        }
    }
}
