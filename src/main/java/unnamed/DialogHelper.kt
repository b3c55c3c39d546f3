package unnamed

import android.content.Context
import android.content.Intent
import com.talratra.guang.pack.activity.YGSdkWebActivity
import org.json.JSONObject

/** Shows a web page (an agreement or a tip) over the app, and fills the SDK web page's start intent. */
object DialogHelper {
    fun showWebDialog(context: Context, url: String) = YGSdkWebActivity.start(context, url)
    fun show(context: Context, url: String) = showWebDialog(context, url)
    fun showTip(context: Context, url: String) = showWebDialog(context, url)

    /** Copies each value of [json] into the intent under its key. */
    @JvmStatic
    fun putJsonExtras(intent: Intent, json: JSONObject) {
        for (key in json.keys()) intent.putExtra(key, json.opt(key)?.toString())
    }

    @JvmStatic
    fun putStringExtra(intent: Intent, key: String, value: String?) {
        intent.putExtra(key, value)
    }
}
