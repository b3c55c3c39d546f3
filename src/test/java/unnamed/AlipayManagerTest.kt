package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlipayManagerTest {

    @Test
    fun aPaymentThroughTheStandInIsNeverPaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val alipay = AlipayManager().apply { initialize(RuntimeEnvironment.getApplication()) }
        var heard: String? = null
        var cancelled = false

        alipay.pay(activity, "order-info", "trade-1", object : PayListener {
            override fun onCancel() { cancelled = true; heard = "cancel" }
            override fun onError(code: Int, message: String) { heard = "error $code" }
        })
        idleMainLooper { heard != null }

        // The manager first checks that the SDK is there by a hidden (blank) class name, so here it reports it missing.
        assertEquals("error 501", heard)
        assertFalse(cancelled)
    }
}
