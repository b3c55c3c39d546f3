package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.ad.AdTag
import com.dalritro.pipi.wallpaper.R
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.AdConfigCache
import unnamed.KUAISHOU_SOURCE
import unnamed.idleMainLooper
import unnamed.startAdLayer

// Its own sandbox: the ad layer starts here with the Kuaishou network among the server's ad sources.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewUserGiftDialogTest {

    @Test
    fun theGiftsRewardAdGivesAFreeMakeAndShowsTheHintInTheGiftsPlace() {
        startAdLayer(appId = "5001", adSources = KUAISHOU_SOURCE)
        val reward = AdTag.AD_44001
        AdConfigCache.savePositionConfig(reward.adCode, PositionConfigBean().apply {
            vAdPosId = "v" + reward.adCode; adPositionType = 3; bidConfigs = arrayListOf()
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" })
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = activity.window.decorView
        fun shown(id: Int) = decor.findViewById<View?>(id)?.takeIf { it.isAttachedToWindow }

        NewUserGiftDialog.show(activity, NewUserGiftDialog.Listener(reward))
        shown(R.id.vPlayAd)!!.performClick()
        idleMainLooper(10000) { shown(R.id.confirm) != null }

        assertNull(shown(R.id.vPlayAd))
        assertEquals(1, SPUtils.getInstance().getInt("", 0)) // the free makes waiting, under their hidden (blank) key
        shown(R.id.confirm)!!.performClick()
        assertNull(shown(R.id.confirm))
    }
}
