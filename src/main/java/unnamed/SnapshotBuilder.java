package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's state at a moment, as the event reporter stores it: time, version and channel. */
public class SnapshotBuilder {
    public JSONObject build() {
        JSONObject snapshot = new JSONObject();
        try {
            snapshot.put("time", System.currentTimeMillis());
            snapshot.put("version", DeviceInfo2.getVersionName(AppSdk.getApplication()));
            snapshot.put("channel", ServiceLocator.getService(AnalyticsService.class).getChannel());
        } catch (JSONException e) {
            AppLog.logWarn(null, e.toString());
        }
        return snapshot;
    }
}
