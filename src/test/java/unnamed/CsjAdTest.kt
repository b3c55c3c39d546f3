/*
 * Runs CSJ's splash, full-screen video and express feed adapters directly: each load starts the
 * SDK with app id 5001, unless a test overrides it. The tests check the AdCallback events in
 * order, and where the ad's view ends up after its close button is pressed. Further tests cover a
 * server bid that cannot be confirmed, a start without an app id, and a load without a position
 * id, each of which must end in a single "failed".
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import com.talratra.guang.adcore.ad.loader.AdLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// CSJ's adapters on the CSJ SDK's start (AdSdkInitializer); nothing registers CSJ with AdSourceManager (see README).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CsjAdTest {
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val frame = FrameLayout(activity).also { activity.setContentView(it) }
    private val listener = object : AdCallback {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailed(message: String?) { events += "failed" }
        override fun onAdExposure() { events += "shown" }
        override fun onVideoComplete() { events += "complete" }
        override fun onAdClosed() { events += "closed" }
    }
    /**
     * All the adapters share this container. The full-screen video does not draw into it, as its
     * close is looked for under the activity's content instead.
     */
    private val container = AdContainer().apply { setContainer(frame) }

    private fun item(positionId: String) = PositionConfigBean.PositionConfigItem().apply { adPositionID = positionId }

    /**
     * The SDK is restarted with the given app id before each load, so a test can make the start
     * fail by passing its own.
     */
    private fun <T : AdLoader> load(adapter: T, appId: String = "5001"): T {
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().appId(appId).build())
        adapter.tryLoad()
        shadowOf(Looper.getMainLooper()).idle()
        return adapter
    }

    /**
     * Clicks the child at index 1 of the last child group under parent, then idles so that the
     * close callbacks posted to the main looper run before the assertions.
     */
    private fun pressTheAdsButton(parent: ViewGroup) {
        (parent.getChildAt(parent.childCount - 1) as ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSplashLoadsShowsInItsContainerAndClosesOnSkip() {
        val adapter = load(CsjSplashAdapter(activity, AdSdkInitializer(), item("887001"), listener, container, "csj"))
        adapter.showAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        pressTheAdsButton(frame)

        assertEquals(listOf("loaded", "shown", "closed"), events)
        // The splash removed its view from the frame on close, leaving it empty.
        assertEquals(0, frame.childCount)
    }

    @Test
    fun anInterstitialPlaysOverTheActivityAndCloses() {
        val adapter = load(FullScreenVideoAdapter(activity, AdSdkInitializer(), item("887002"), listener, container, "csj"))
        adapter.showAd(activity)
        // The interstitial is drawn over the activity's content, not into the frame.
        pressTheAdsButton(activity.findViewById(android.R.id.content))

        assertEquals(listOf("loaded", "shown", "complete", "closed"), events)
    }

    @Test
    fun aFeedAdIsRenderedIntoItsContainerAndTakenAwayByItsClose() {
        val adapter = load(ExpressFeedAd(activity, AdSdkInitializer(), item("887003"), listener, container, "csj"))
        adapter.showAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        pressTheAdsButton(frame)

        assertEquals(listOf("loaded", "shown", "closed"), events)
    }

    @Test
    fun aLoaderHoldingAServerBidAsksTheBidServerFirstAndFailsWhenItCannotBeReached() {
        val adapter = CsjSplashAdapter(activity, AdSdkInitializer(), item("887001"), listener, container, "csj")
        // The bid must be set before load, so the load goes to the bid server first; if that
        // server cannot be reached, the load fails before the SDK request.
        adapter.setBid(null, 12.0)
        load(adapter)
        // Waits up to five seconds of looper time for the failed bid request to report.
        idleMainLooper(5000) { events.isNotEmpty() }

        assertEquals(listOf("failed"), events)
        // Nothing was drawn into the frame after the failed bid.
        assertEquals(0, frame.childCount)
    }

    @Test
    fun withoutAnAppIdTheSdkDoesNotStartAndTheLoadFails() {
        // This overrides the default app id, so the SDK start fails and the load reports "failed"
        // without any request.
        load(CsjSplashAdapter(activity, AdSdkInitializer(), item("887001"), listener, container, "csj"), appId = "")

        assertEquals(listOf("failed"), events)
    }

    @Test
    fun withoutAPositionIdTheSdkAnswersNoAd() {
        load(FullScreenVideoAdapter(activity, AdSdkInitializer(), item(""), listener, container, "csj"))

        assertEquals(listOf("failed"), events)
    }
}
