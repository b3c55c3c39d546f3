/*
 * Runs each ad kind through the ad layer started with KUAISHOU_SOURCE as its ad sources. load
 * saves a one-item position config whose item names the "kuaishou" platform, builds a controller
 * that records into the shared events list, and waits for the first event. Each test then shows
 * the ad, either over the activity or into a FrameLayout container, and waits for "shown". It
 * clicks the ad's "Close" or "Skip" view and expects exactly loaded, shown, closed. The @Before
 * step must run first because load and the tests use the activity it builds.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brimelor.base.ad.AdTag
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Its own sandbox: the ad layer's singletons start here with the Kuaishou network among the server's ad sources.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KuaishouAdTest {
    /**
     * Shared by load, press and the tests; JUnit makes a new test instance per test method, so the
     * list starts empty each time.
     */
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity

    @Before
    fun startWithKuaishouAmongTheAdSources() {
        startAdLayer(appId = "5001", adSources = KUAISHOU_SOURCE)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Loads the position set up for Kuaishou as [type]; the controller's listener notes what it hears. */
    private fun load(tag: AdTag, type: Int): AdController {
        val item = PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" }
        AdConfigCache.savePositionConfig(tag.adCode,
            PositionConfigBean().apply { vAdPosId = "v" + tag.adCode; adPositionType = type; adConfig = arrayListOf(item); bidConfigs = arrayListOf() })
        val controller = AdController.Builder(tag).setListener(recordingListener(events)).build()
        controller.load(activity)
        // Returns once any event arrives, whether "loaded" or a failure, or after ten seconds.
        idleMainLooper(10000) { events.isNotEmpty() }
        return controller
    }

    private fun press(button: String, within: ViewGroup) {
        // single() fails the test unless exactly one view under within carries the text.
        arrayListOf<View>().also { within.findViewsWithText(it, button, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // Waits up to one second for the close to be reported.
        idleMainLooper(1000) { "closed" in events }
    }

    @Test
    fun aRewardVideoLoadsShowsOverTheActivityAndCloses() {
        val controller = load(AdTag.AD_44001, 3)
        // Shown without a container, so the close button is searched for under
        // android.R.id.content.
        controller.show(activity)
        idleMainLooper(10000) { "shown" in events }
        press("Close", activity.findViewById(android.R.id.content))

        assertEquals(listOf("loaded", "shown", "closed"), events)
    }

    @Test
    fun aFeedAdIsShownInItsContainerAndClosedByItsDislike() {
        // The frame becomes the content view before load, so it is already attached when the ad is
        // drawn into it.
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        val controller = load(AdTag.AD_33001, 1)
        controller.show(activity, AdContainer().apply { container = frame })
        idleMainLooper(10000) { "shown" in events }
        // The feed ad is expected to add one view to the container.
        assertEquals(1, frame.childCount)
        press("Close", frame)

        assertEquals(listOf("loaded", "shown", "closed"), events)
    }

    @Test
    fun anInterstitialLoadsShowsOverTheActivityAndCloses() {
        showOverTheActivityAndClose(load(AdTag.AD_22001, 2))
    }

    @Test
    fun aFullScreenVideoLoadsShowsOverTheActivityAndCloses() {
        showOverTheActivityAndClose(load(AdTag.AD_22002, 4))
    }

    /**
     * Shared by the interstitial and full-screen tests, which differ only in tag and type number.
     */
    private fun showOverTheActivityAndClose(controller: AdController) {
        controller.show(activity)
        idleMainLooper(10000) { "shown" in events }
        press("Close", activity.findViewById(android.R.id.content))

        assertEquals(listOf("loaded", "shown", "closed"), events)
    }

    @Test
    fun aSplashIsShownInItsContainerAndClosedBySkipping() {
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        val controller = load(AdTag.AD_11002, 0)
        controller.show(activity, AdContainer().apply { container = frame })
        idleMainLooper(10000) { "shown" in events }
        press("Skip", frame)

        assertEquals(listOf("loaded", "shown", "closed"), events)
    }
}
