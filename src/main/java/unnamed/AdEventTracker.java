package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks what the ads show: a full-screen ad's show and its video's end go to the SDK's analytics. */
public final class AdEventTracker {
    private static AdEventTracker instance;

    public static synchronized AdEventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventTracker();
        }
        return instance;
    }

    /** The ad was shown in the container known by {@code key}. */
    public void trackShow(String key) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), key);
        } catch (JSONException ignored) {
        }
        EventTracker.getInstance().trackEvent(StringDecoder.decode(""), data);
    }

    public void trackComplete() {
        EventTracker.getInstance().trackEvent(StringDecoder.decode(""), new JSONObject());
    }

    /** A show's extra fields for its slot's record: who placed it, its texts, its share and its strategy. */
    public static class AdEventHolder {
        public String owner;
        public String subtitle;
        public String caption;
        public double ratio;
        public double volume;
        public Strategy strategy;
    }

    /** The strategy a show came from. */
    public static class Strategy {
        private int priority;
        private String firstId;
        private String secondId;

        public int getPriority() {
            return priority;
        }

        public String getFirstId() {
            return firstId;
        }

        public String getSecondId() {
            return secondId;
        }
    }
}
