package com.dalritro.pipi.wallpaper.vip

import android.app.Activity
import android.view.View
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.AppSdk
import unnamed.PayCallback
import unnamed.PreloadHandle
import unnamed.VipPurchaseHelper
import unnamed.idleMainLooper

// Its own sandbox (another graphics mode): the SDK start it makes stays out of the tests of the SDK before its start.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayManagerTest {

    @Test
    fun aFailedPaymentOffersOneRetryAndAFailedRetryTellsTheCaller() {
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().build())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failures = mutableListOf<PayFailScene>()
        val payment = VipPurchaseHelper(activity, VipProductBean().apply { commodityProperty = "month"; showGoodsId = "vip-month" }, PayType.ALI)
            .apply {
                listener = object : PayCallback {
                    override fun onSuccess() {}
                    override fun onFailure(scene: PayFailScene) { failures += scene }
                }
            }
        fun retry() = activity.window.decorView.findViewById<View?>(R.id.tvRetain)

        // The purchase stand-in answers unpaid (no order can be made here).
        PayManager.pay(payment)
        idleMainLooper(10000) { retry() != null }
        retry()!!.performClick()
        idleMainLooper(10000) { failures.isNotEmpty() }

        assertNull(retry()) // the failure dialog closed, and the failed retry does not offer it again
        assertEquals(listOf(PayFailScene.UNKNOWN), failures)
    }
}
