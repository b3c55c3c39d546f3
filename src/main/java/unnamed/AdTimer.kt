/*
 * Keeps an app-wide ad on/off flag in step with a server setting by refreshing it on a repeating
 * main-thread timer. startTimer queues a REFRESH_WHAT message after intervalMillis. Each time that
 * message arrives, the handler calls loadAds and queues the next one, so once started the loop
 * keeps running. loadAds sets the flag through enable or disable and posts an AdEvent2 over
 * EventBus so subscribers can react. isAvailable reads that flag, and showAds loads two ad
 * placements through AdController.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.bean.AdBean
import com.brimelor.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdTimer {
    /**
     * Defaults to one hour (1000 * 60 * 60 = 3,600,000 ms); it is read each time a refresh is
     * queued, so a change takes effect from the next scheduling.
     */
    var intervalMillis = 1000 * 60 * 60L

    const val REFRESH_WHAT = 4096

    var listener: AdController? = null
    /**
     * Starts true, so ads count as available before the first server response arrives.
     */
    private var enabled = true

    // Reloads the ad switch and schedules the next run
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadAds()
            // Clearing pending messages before queuing keeps at most one refresh waiting, even if
            // startTimer was also called.
            removeMessages(REFRESH_WHAT)
            sendEmptyMessageDelayed(REFRESH_WHAT, intervalMillis)
        }
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun isAvailable(): Boolean {
        return enabled && isAllowed()
    }
    private fun isAllowed(): Boolean {
        return true
    }

    private fun saveChance(i: Int) {
        var today = formatToday()
        // The count is stored with today's formatted date as JSON in shared preferences.
        var record = ChanceRecord(i, today)

        SPUtils.getInstance().put(StringDecoder.decode(""), GsonUtils.toJson(record))
    }

    private fun formatToday(): String {
        return SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
    }

    data class ChanceRecord(
            var chanceNum : Int = 0,
            var curDate : String = ""
    )

    fun runWithChance(chance: Int, function0: () -> Unit) {
        /**
         * Math.random() lies in [0, 1), so the scaled value is 0..99: a chance of 30 runs about
         * 30% of the time, 0 or less never runs, and 100 or more always runs.
         */
        if (((Math.random() * 100).toInt() < chance)) {
            function0()
        }
    }

    fun startTimer() {
        handler.removeMessages(REFRESH_WHAT)
        handler.sendEmptyMessageDelayed(REFRESH_WHAT, intervalMillis)
        Tag.info(StringDecoder.decode("") + intervalMillis + StringDecoder.decode(""))
    }

    fun showToast() {
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    fun loadAds() {
        RequestSender().requestPathF(object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                var adBean: AdBean? = if (json == null) {
                    null
                } else GsonUtils.fromJson(json?.optString(StringDecoder.decode("")), AdBean::class.java)
                // A null response or a missing field falls back to 1, so ads stay enabled by
                // default.
                val adOpenState = adBean?.adOpenState ?: 1

                Tag.info(StringDecoder.decode("") + adOpenState)
                // Values other than 0 or 1 leave the flag unchanged and post no event.
                when (adOpenState) {
                    0 -> {
                        disable()
                        EventBus.getDefault().post(AdEvent2(false))

                    }
                    1 -> {
                        enable()
                        EventBus.getDefault().post(AdEvent2(true))
                    }
                }
            }

            // A failed request leaves the flag at its previous value.
            override fun onFailure(json: JSONObject?) {
                Tag.info(StringDecoder.decode(""))

            }

        })
    }

    fun showAds(activity: Activity) {
        AdController.Builder(AdTag.AD_22009).build().load(activity)
        AdController.Builder(AdTag.AD_22010).build().load(activity)
    }
}
