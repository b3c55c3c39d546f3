/*
 * Runs Baidu's splash, reward video, interstitial, feed and express adapters directly, not through
 * AdController. Each is loaded after an SDK start with no app id, then shown, and the AdCallback
 * events it fires are checked in order. The last two tests check the price helpers without any
 * load.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.XNativeView
import com.talratra.guang.R
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import com.talratra.guang.adcore.ad.loader.AdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The sandbox of AdControllerTest (another graphics mode): the SDK start stays out of the tests of the SDK before it.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaiduAdTest {
    /**
     * The listener appends to this shared list, so each assertion checks both the order and the
     * count of callbacks.
     */
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The frame becomes the activity's content; the adapters that are given a container draw into
     * it.
     */
    private val frame = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * An anonymous network whose only override is the SDK name "baidu" passed to the adapters.
     */
    private val network = object : AdRequest2() {
        override fun getSdkName() = "baidu"
    }
    private val listener = object : AdCallback {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailed(message: String?) { events += "failed" }
        override fun onAdExposure() { events += "shown" }
        override fun onVideoComplete() { events += "complete" }
        override fun onAdClosed() { events += "closed" }
    }

    private fun item(positionId: String) = PositionConfigBean.PositionConfigItem().apply { adPositionID = positionId }

    /**
     * The SDK is started again on every load; after tryLoad, idling runs the callbacks the load
     * posted.
     */
    private fun <T : AdLoader> load(adapter: T): T {
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().build())
        adapter.tryLoad()
        shadowOf(Looper.getMainLooper()).idle()
        return adapter
    }

    /**
     * This assumes the ad added its own view group last under android.R.id.content, and that the
     * button at index 1 in that group closes or skips the ad.
     */
    private fun pressTheAdsButton() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(1).performClick()
    }

    @Test
    fun aSplashAdLoadsShowsInItsContainersActivityAndClosesOnSkip() {
        val adapter = load(SplashAdAdapter(activity, network, item("7001"), listener,
            AdContainer().apply { setContainer(frame) }, ""))
        adapter.showAd(activity)
        pressTheAdsButton()

        assertEquals(listOf("loaded", "shown", "closed"), events)
        // After the skip, only the frame is left under content, so the ad's own view has been
        // taken away.
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun withoutASlotIdTheSplashFails() {
        load(SplashAdAdapter(activity, network, item(""), listener, AdContainer().apply { setContainer(frame) }, ""))

        assertEquals(listOf("failed"), events)
    }

    @Test
    fun aRewardVideoLoadsPlaysToItsEndAndCloses() {
        // No container is set here, so the clicked view is found under the activity's content.
        val adapter = load(RewardVideoAdSource2(activity, network, item("8001"), listener, AdContainer(), "8001"))
        adapter.showAd(activity)
        pressTheAdsButton()

        assertEquals(listOf("loaded", "shown", "complete", "closed"), events)
    }

    @Test
    fun anInterstitialWithoutAPositionHasNoAdAndFails() {
        load(BaiduInterstitialAd(activity, network, item(""), listener, AdContainer(), ""))

        assertEquals(listOf("failed"), events)
    }

    @Test
    fun aFeedAdIsDrawnInItsSourcesStyleAndClosesByItsCloseView() {
        // styleId 1 picks the layout that holds fl_ad_img and close_btn.
        val adapter = load(BaiduFeedAdLoader(activity, network, item("9001").apply { styleId = 1 }, listener,
            AdContainer().apply { setContainer(frame) }, "9001"))
        adapter.showAd(activity)
        idleMainLooper(1000) { "shown" in events }
        // The media view is read before the close, while it is still inside fl_ad_img.
        val video = frame.findViewById<ViewGroup>(R.id.fl_ad_img).getChildAt(0)
        frame.findViewById<View>(R.id.close_btn).performClick()

        assertEquals(listOf("loaded", "shown", "closed"), events)
        assertTrue(video is XNativeView)
    }

    @Test
    fun anExpressFeedAdRendersThenShowsInItsContainer() {
        val adapter = load(BaiduExpressAd(activity, network, item("9002"), listener,
            AdContainer().apply { setContainer(frame) }, "9002"))
        adapter.showAd(activity)
        idleMainLooper(1000) { "shown" in events }

        assertEquals(listOf("loaded", "shown"), events)
        // The express ad's rendered view is the frame's only child.
        assertEquals(1, frame.childCount)
    }

    @Test
    fun theWinnerPaysTheLosersPricePlusOneButNeverMoreThanItsOwnInCents() {
        val winner = SplashAdAdapter(activity, network, item("").apply { thirdEcpm = 10.0 }, listener, AdContainer(), "1")
        fun loser(price: Double) =
            SplashAdAdapter(activity, network, item("").apply { thirdEcpm = price }, listener, AdContainer(), "2")

        // Winner at 10.0, loser at 5.0: (5 + 1) × 100 = 600 cents.
        assertEquals(600, winner.calculateFinalPrice(loser(5.0)))
        // A loser at 12.0 would give 1300 cents, so the price is capped at the winner's own 10 ×
        // 100 = 1000.
        assertEquals(1000, winner.calculateFinalPrice(loser(12.0)))
        // With no loser, the winner pays its own price, 1000.
        assertEquals(1000, winner.calculateFinalPrice(null))
    }

    @Test
    fun aNetworksPriceLevelIsReadInCentsAndAMissingOrBadOneIsMarked() {
        val adapter = SplashAdAdapter(activity, network, item(""), listener, AdContainer(), "1")

        // The level arrives in cents, so "1234" becomes 12.34.
        assertEquals(12.34, adapter.parsePrice("1234"), 1e-9)
        // A missing level gives −1 and an unparsable one gives −2, so the two cases can be told
        // apart.
        assertEquals(-1.0, adapter.parsePrice(""), 0.0)
        assertEquals(-2.0, adapter.parsePrice("n/a"), 0.0)
    }
}
