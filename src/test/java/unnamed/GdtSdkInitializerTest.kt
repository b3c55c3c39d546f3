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
class GdtSdkInitializerTest {

    private fun start(handle: PreloadHandle): Pair<GdtSdkInitializer, Boolean?> {
        val initializer = GdtSdkInitializer()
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
}
