/*
 * Handles an action message given as JSON by launching the SDK web activity. openWebPage parses
 * the outer object, checks its action field against an expected value and requires an inner
 * object. It then copies the inner fields into Intent extras with fixed defaults, passes the inner
 * object to DialogHelper, and starts the activity in a new task. It returns true only once
 * startActivity has been called without throwing. Any exception during parsing or launch is
 * printed and yields false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class OpenWebPageHandler extends ActionHandler {

    @Override
    public boolean openWebPage(Context context, String json) {
        // The time elapsed since entry is compared with t before each of the three returns and
        // printed only if it is larger.
        long t = 1738832710545L;
        long time = System.currentTimeMillis();
        long time1;
        try {
            // A malformed json string throws here and is caught below, so the method returns
            // false.
            JSONObject json_outer = new JSONObject(json);
            String action = json_outer.optString(StringDecoder.decode(""));
            JSONObject json_inner = json_outer.optJSONObject(StringDecoder.decode(""));
            // Rejects an absent or empty action, a different action, or an inner value that is
            // missing or not an object. optJSONObject returns null in both of those last cases.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode("")) || json_inner==null) {
                time1 = System.currentTimeMillis();
                if(time1 - time > t) System.out.println((time1 - time)+"");
                return false;
            }
            // optInt falls back to 0 when the key is absent or not numeric.
            int id = json_inner.optInt(StringDecoder.decode(""));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), id);
            
            // For an absent key, optString yields an empty string rather than null, so none of
            // these string extras is null.
            String url = json_inner.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), url);
            
            // url1 is stored under three extras: here, again after the style extras, and through
            // DialogHelper.putStringExtra.
            String url1 = json_inner.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), url1);
            
            // Each boolean keeps its own default when its key is absent, true for some and false
            // for others. Changing a default therefore changes what the activity receives for
            // payloads that omit that key.
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode(""), true));
            String style = json_inner.optString(StringDecoder.decode(""));
            String screen_orientation = json_inner.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), style);
            intent.putExtra(StringDecoder.decode(""), screen_orientation);
            intent.putExtra(StringDecoder.decode(""), url1);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity, such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The one-argument optBoolean defaults to false.
            intent.putExtra(StringDecoder.decode(""), json_inner.optBoolean(StringDecoder.decode("")));
            // This runs after the explicit extras, so if it writes a key already set above, its
            // value replaces the earlier one.
            DialogHelper.putJsonExtras(intent, json_inner);
            DialogHelper.putStringExtra(intent, StringDecoder.decode(""), url1);
            // The Intent becomes explicit, so its extras are delivered only to the web activity
            // class.
            intent.setClass(context, YGSdkWebActivity.class);
            context.startActivity(intent);
            time1 = System.currentTimeMillis();
            if(time1 - time > t) System.out.println((time1 - time)+"");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        time1 = System.currentTimeMillis();
        if(time1 - time > t) System.out.println((time1 - time)+"");
        return false;
    }

}
