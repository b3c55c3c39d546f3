/*
 * Tests the new-user gift dialog on a Robolectric activity and drives it only by clicking its
 * views. Before each test the ad layer is started and a position config is stored for the reward
 * tag, so an ad source can be found. The first test plays the reward ad and then checks the saved
 * free-make count and the hint that takes the gift's place. The second test sets a show-ad delay
 * and closes the gift before that delay, then checks that no hint appears.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.bean.AppConfigBean
import com.dalritro.pipi.wallpaper.R
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.AdConfigCache
import unnamed.AppStateManager
import unnamed.KUAISHOU_SOURCE
import unnamed.idleMainLooper
import unnamed.startAdLayer

// Its own sandbox: the ad layer starts here with the Kuaishou network among the server's ad sources.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewUserGiftDialogTest {

    private val reward = AdTag.AD_44001
    private lateinit var activity: Activity

    @Before
    fun startWithTheRewardOnKuaishou() {
        startAdLayer(appId = "5001", adSources = KUAISHOU_SOURCE)
        // The config is saved under the reward tag's ad code. It has an empty bid list and one ad
        // config item naming the same platform the ad layer was started with.
        AdConfigCache.savePositionConfig(reward.adCode, PositionConfigBean().apply {
            vAdPosId = "v" + reward.adCode; adPositionType = 3; bidConfigs = arrayListOf()
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" })
        })
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Returns null when the id is not in the decor tree and also when the view is there but
     * detached, so every assert can treat null as "not shown".
     */
    private fun shown(id: Int) = activity.window.decorView.findViewById<View?>(id)?.takeIf { it.isAttachedToWindow }

    @Test
    fun theGiftsRewardAdGivesAFreeMakeAndShowsTheHintInTheGiftsPlace() {
        NewUserGiftDialog.show(activity, NewUserGiftDialog.Listener(reward))
        shown(R.id.vPlayAd)!!.performClick()
        // The wait ends once the confirm hint is attached; all the asserts below read the state
        // after that point.
        idleMainLooper(10000) { shown(R.id.confirm) != null }

        assertNull(shown(R.id.vPlayAd))
        assertEquals(1, SPUtils.getInstance().getInt("", 0)) // the free makes waiting, under their hidden (blank) key
        shown(R.id.confirm)!!.performClick()
        assertNull(shown(R.id.confirm))
    }

    @Test
    fun closingTheGiftBeforeItsAdDelayLoadsNoAd() {
        // AppStateManager.appConfig is shared state, so it is set back to null before the assert
        // and does not leak into other tests.
        AppStateManager.appConfig = AppConfigBean(newUserGiftShowAdTime = 1)
        NewUserGiftDialog.show(activity, NewUserGiftDialog.Listener(reward))
        shown(R.id.imgClose)!!.performClick()
        // The limit is 3000 and the wait ends early only if the hint appears, which the assert
        // below says must not happen.
        idleMainLooper(3000) { shown(R.id.confirm) != null }
        AppStateManager.appConfig = null

        assertNull(shown(R.id.confirm))
    }
}
