/*
 * Checks that the network initializers report their start both through the initialize callback and
 * through isInitialized. Success depends only on whether the PreloadHandle carries an app id.
 * GdtSdkInitializer is the default; AdSdkInitializer is the third case.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdNetworkStartTest {

    /**
     * Idles the main looper so that a callback posted there runs. If the callback never fires,
     * outcome stays null, and both assertEquals(true, …) and assertEquals(false, …) fail on it.
     */
    private fun start(handle: PreloadHandle, initializer: AdRequest2 = GdtSdkInitializer()): Pair<AdRequest2, Boolean?> {
        var outcome: Boolean? = null
        initializer.initialize(RuntimeEnvironment.getApplication(), handle) { success, _ -> outcome = success }
        shadowOf(Looper.getMainLooper()).idle()
        return initializer to outcome
    }

    @Test
    fun theNetworkStartsWithTheAppIdOfTheSetUp() {
        val (initializer, outcome) = start(PreloadHandle.builder().appId("1110").build())

        assertEquals(true, outcome)
        assertTrue(initializer.isInitialized)
    }

    @Test
    fun withoutAnAppIdTheStartFails() {
        val (initializer, outcome) = start(PreloadHandle.builder().build())

        assertEquals(false, outcome)
        assertFalse(initializer.isInitialized)
    }

    @Test
    fun theCsjNetworkStartsTheSameWay() {
        // Passes AdSdkInitializer in place of the default GdtSdkInitializer, using the same app-id
        // rule.
        val (initializer, outcome) = start(PreloadHandle.builder().appId("5001").build(), AdSdkInitializer())

        assertEquals(true, outcome)
        assertTrue(initializer.isInitialized)
    }
}
