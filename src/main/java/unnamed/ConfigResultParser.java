package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Reads the server's configuration answer into {@link ErrorInfo}. */
public final class ConfigResultParser {
    private ConfigResultParser() {
    }

    public static ErrorInfo parse(JSONObject json) {
        ErrorInfo info = json == null ? null : JSON.parseObject(json.toString(), ErrorInfo.class);
        return info != null ? info : new ErrorInfo();
    }

    /** The configuration under the answer's data key. */
    public static ErrorInfo parseInfo(JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject(StringDecoder.decode(""));
        return parse(data != null ? data : json);
    }
}
