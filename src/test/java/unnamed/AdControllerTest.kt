/*
 * Starts the SDK without saving any position config, loads AD_44012 through an AdController on a
 * fresh activity, and expects the listener to hear only the failure.
 */
package unnamed

import android.app.Activity
import com.brimelor.base.ad.AdTag
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

// Its own sandbox (another graphics mode): the SDK start it makes stays out of the tests of the SDK before its start.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdControllerTest {

    @Test
    fun withoutThePositionsSetUpTheListenerHearsTheLoadFail() {
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().build())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callbacks run on the main looper, so these plain locals can be read after idling.
        var failed = false
        var loaded = false
        AdController.Builder(AdTag.AD_44012).setListener(object : AdListener2() {
            override fun onAdLoaded(controller: AdController) {
                loaded = true
            }

            override fun onAdLoadFailed(controller: AdController) {
                failed = true
            }
        }).build().load(activity)

        // Idles up to ten seconds of looper time but stops as soon as the failure has been heard.
        idleMainLooper(10000) { failed }

        assertTrue(failed)
        assertTrue(!loaded)
    }
}
