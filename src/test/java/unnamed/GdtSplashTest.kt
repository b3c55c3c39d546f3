/*
 * Checks a splash position through load first, show second. The layer is started and its adapter
 * waited for, and a one-item position config is saved for AD_11002. The controller then loads
 * without a container and is shown into a FrameLayout only after "loaded" is heard. Clicking the
 * "Skip" view is expected to produce the closed event and remove the ad's single view from the
 * frame.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.brimelor.base.ad.AdTag
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Its own sandbox: the ad layer's singletons start here with the GDT network set up.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GdtSplashTest {

    @Test
    fun aSplashPositionSetUpForGdtLoadsShowsAndClosesThroughTheGdtAdapter() {
        // The app starts the networks once its settings name them, as its configuration manager does.
        startAdLayer(appId = "5001").initAll()
        idleMainLooper(1000) { AdSourceManager.getInstance().getAdapter("").isInitialized() }
        // Here the position id and type 0 are set on the item, not on the PositionConfigBean as
        // the other ad tests do.
        val item = PositionConfigBean.PositionConfigItem().apply { adPlatform = ""; adPositionID = "gdt-7001"; adPositionType = 0 }
        AdConfigCache.savePositionConfig(AdTag.AD_11002.adCode, PositionConfigBean().apply { vAdPosId = "v11002"; adConfig = arrayListOf(item); bidConfigs = arrayListOf() })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val controller = AdController.Builder(AdTag.AD_11002).setListener(recordingListener(events)).build()
        controller.load(activity)
        // Any first event ends the wait, including a failure; the next assertion tells the two
        // apart.
        idleMainLooper(10000) { events.isNotEmpty() }
        assertEquals("loaded", events.first())

        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        controller.show(activity, AdContainer().apply { container = frame })
        idleMainLooper(10000) { "shown" in events }
        assertEquals(listOf("loaded", "shown"), events)
        // The splash is expected to add exactly one child view to the container.
        assertEquals(1, frame.childCount)

        // single() throws unless exactly one view shows "Skip", and that exception fails the test.
        arrayListOf<View>().also { frame.findViewsWithText(it, "Skip", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        idleMainLooper(1000) { "closed" in events }
        assertEquals(listOf("loaded", "shown", "closed"), events)
        // Closing is expected to detach the ad's view from frame again.
        assertEquals(0, frame.childCount)
    }
}
