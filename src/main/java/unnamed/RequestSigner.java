package unnamed;

import com.talratra.guang.convert.Convert;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds the signature of a request's device header to it, as the server checks it. */
public final class RequestSigner {
    private RequestSigner() {
    }

    public static void sign(JSONObject header) throws JSONException {
        header.put(StringDecoder.decode(""), Convert.sign(header));
    }
}
