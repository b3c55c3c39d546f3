/*
 * Drives ad positions end to end through the ad layer that startAdLayer builds. Each test saves a
 * one-item position config for an AdTag, builds an AdController that shows as soon as it loads,
 * and waits on the main looper for the listener's events. It then clicks the ad's "Close" view and
 * compares the recorded event order. The @Before step has to finish first, because it starts the
 * layer with initAll and waits for the adapter from getAdapter to report it is initialized. The
 * feed tests also pass a container, so the ad is drawn into the test's FrameLayout, where
 * whileShown can inspect it.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.talratra.guang.R
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GdtAdTest {

    @Before
    fun startGdt() {
        startAdLayer(appId = "5001").initAll()
        // Waits at most one second of wall time, and idleMainLooper returns quietly on timeout, so
        // a slow start shows up later as a missing event in the asserted list rather than here.
        idleMainLooper(1000) { AdSourceManager.getInstance().getAdapter("").isInitialized() }
    }

    /** Loads the position set up for GDT as [type] with the controller showing on load, then closes the ad. */
    private fun showAndClose(tag: AdTag, type: Int, inContainer: Boolean = false, styleId: Int = 0,
                             whileShown: (ViewGroup) -> Unit = {}): List<String> {
        // The config has exactly one item and an empty bid list, so the controller has a single
        // source to try; styleId stays 0 unless the native feed test asks for 13.
        val item = PositionConfigBean.PositionConfigItem().apply { adPlatform = ""; this.styleId = styleId }
        // Saved under the tag's adCode before the controller is built, with vAdPosId as "v" plus
        // the code, for example "v44002" for AD_44002.
        AdConfigCache.savePositionConfig(tag.adCode,
            PositionConfigBean().apply { vAdPosId = "v" + tag.adCode; adPositionType = type; adConfig = arrayListOf(item); bidConfigs = arrayListOf() })
        // setup() drives the activity through create, start and resume, so it can host views and
        // show ads.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        val events = mutableListOf<String>()
        // Only the feed tests hand over an AdContainer; the others build the controller from the
        // tag alone.
        val builder = if (inContainer) AdController.Builder(tag).setAdContainer(AdContainer().apply { container = frame }) else AdController.Builder(tag)
        builder.showOnLoad().setListener(recordingListener(events)).build().load(activity)
        // Ends on either "shown" or "failed" within ten seconds; a failure is reported by the
        // later assertion on the event list.
        idleMainLooper(10000) { "shown" in events || "failed" in events }

        // The close button is searched for under android.R.id.content, which also covers views
        // placed outside frame.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Runs after the ad is shown and before it is closed, so the callback sees the ad's views
        // while they are still attached.
        whileShown(frame)
        // singleOrNull clicks only when exactly one view shows "Close"; with none or several,
        // nothing is clicked and the missing "closed" event fails the test.
        arrayListOf<View>().also { content.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.singleOrNull()?.performClick()
        idleMainLooper(1000) { "closed" in events }
        return events
    }

    @Test
    fun aRewardPositionPlaysToItsEndThroughTheGdtRewardAdapter() {
        assertEquals(listOf("loaded", "shown", "closed"), showAndClose(AdTag.AD_44002, 3))
    }

    @Test
    fun anInterstitialPositionShowsAndClosesThroughTheGdtInterstitialAdapter() {
        assertEquals(listOf("loaded", "shown", "closed"), showAndClose(AdTag.AD_22001, 2))
    }

    @Test
    fun aFeedPositionRendersItsExpressAdInTheControllersContainer() {
        assertEquals(listOf("loaded", "shown", "closed"), showAndClose(AdTag.AD_33001, 1, inContainer = true))
    }

    @Test
    fun aNativeFeedPositionIsDrawnInTheStyleItsSourceNames() {
        var drawn = ""
        // Requests style 13 for the native feed and reads the drawn views through the callback.
        val events = showAndClose(AdTag.AD_33001, 1, inContainer = true, styleId = 13) { frame ->
            val style = frame.findViewById<View>(R.id.tv_ad_icon_name) // only style 13's layout has it
            // If the layout lacks tv_ad_icon_name, drawn stays empty, so the assertion below fails
            // instead of the lookup of the other views throwing.
            drawn = if (style == null) "" else frame.findViewById<TextView>(R.id.tv_ad_title).text.toString() + "/" +
                frame.findViewById<TextView>(R.id.tv_ad_btn).text + "/" + frame.findViewById<ViewGroup>(R.id.fl_ad_img).childCount
        }

        assertEquals(listOf("loaded", "shown", "closed"), events)
        // Expects title "Ad", button "Open" and one child in the image frame, joined with slashes.
        assertEquals("Ad/Open/1", drawn)
    }
}
