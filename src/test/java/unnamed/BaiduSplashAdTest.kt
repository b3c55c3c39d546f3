package unnamed

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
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
class BaiduSplashAdTest {
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun load(slotId: String): SplashAdAdapter {
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().build())
        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        val network = object : AdRequest2() {
            override fun getSdkName() = "baidu"
        }
        val listener = object : AdCallback {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdFailed(message: String?) { events += "failed" }
            override fun onAdExposure() { events += "shown" }
            override fun onAdClosed() { events += "closed" }
        }
        val adapter = SplashAdAdapter(activity, network, PositionConfigBean.PositionConfigItem(), listener,
            AdContainer().apply { setContainer(frame) }, slotId)
        adapter.tryLoad()
        shadowOf(Looper.getMainLooper()).idle()
        return adapter
    }

    @Test
    fun aSplashAdLoadsShowsInItsContainersActivityAndClosesOnSkip() {
        val adapter = load("7001")
        adapter.showAd(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val ad = content.getChildAt(content.childCount - 1) as ViewGroup
        ad.getChildAt(1).performClick()

        assertEquals(listOf("loaded", "shown", "closed"), events)
        assertEquals(1, content.childCount)
    }

    @Test
    fun withoutASlotIdTheLoadFails() {
        load("")

        assertEquals(listOf("failed"), events)
    }
}
