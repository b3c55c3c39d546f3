/*
 * Starts the SDK with a default PreloadHandle and asks its in-app purchase service to pay for a
 * goods id. The error callback is expected to fire and the success callback never to run. The wait
 * ends as soon as error is set, so paid is checked only after the failure has arrived.
 */
package unnamed

import android.app.Activity
import com.talratra.guang.base.services.function.FunctionInnerBuy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

// Its own sandbox (another graphics mode): the SDK start it makes stays out of the tests of the SDK before its start.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InnerBuyTest {

    @Test
    fun anInAppPurchaseWhoseOrderCannotBeMadeFailsAndIsNeverPaid() {
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().build())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var paid = false
        var error: AdError3? = null
        val params = FunctionInnerBuy.PayParams().apply { goodsId = "vip-month"; payType = 2 }

        // The second argument and payType are both 2; the first lambda marks paid and the second
        // captures the error.
        AppSdk.getInnerBuyService().pay(activity, 2, params, { paid = true }, { error = it })
        idleMainLooper(10000) { error != null }

        assertNotNull(error)
        assertFalse(paid)
    }
}
