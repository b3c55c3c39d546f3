/*
 * Checks how AdController picks the network for a position from the config saved in AdConfigCache.
 * Every test starts the ad layer with Kuaishou as the only server ad source. The load helper then
 * saves a PositionConfigBean under the tag's ad code, runs one controller load on a new activity,
 * and returns the events the recording listener heard. Separate tags keep one test's saved
 * positions apart from another's within a test.
 */
package unnamed

import android.app.Activity
import com.brimelor.base.ad.AdTag
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdPositionRulesTest {

    @Test
    fun aPositionsAdComesFromTheNextNetworkWhenTheFirstCannotLoad() {
        // GDT has no app id, so none of its loaders is made; Kuaishou has one among the server's ad sources.
        startAdLayer(adSources = KUAISHOU_SOURCE)
        val gdt = PositionConfigBean.PositionConfigItem().apply { adPlatform = "" }
        val kuaishou = PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" }
        // The first item yields no loader, so the controller falls through to the Kuaishou item
        // and the listener hears one "loaded" and no failure.
        assertEquals(listOf("loaded"), load(arrayListOf(gdt, kuaishou)))
        // With no network that can load it, the position's load fails at once.
        assertEquals(listOf("failed"), load(arrayListOf(gdt)))
    }

    @Test
    fun aPositionShownAsOftenAsItsLimitAllowsIsNotLoadedAgain() {
        startAdLayer(adSources = KUAISHOU_SOURCE)
        val kuaishou = PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou"; thirdEcpm = 5.0 }
        // With showLimit 1, the first load-and-show uses up the allowance, so the next load of the
        // same tag must fail.
        val limited = PositionConfigBean().apply { showLimit = 1; ecpmLimit = 1 }

        assertEquals(listOf("loaded", "shown"), load(arrayListOf(kuaishou), AdTag.AD_44002, limited, show = true))
        // This is a second load of AD_44002 with the same bean, made after the show above.
        assertEquals(listOf("failed"), load(arrayListOf(kuaishou), AdTag.AD_44002, limited))
    }

    @Test
    fun aPositionWhoseLoadFailedLoadsAgainAndNetworksWithoutPricesAreCompared() {
        startAdLayer(adSources = KUAISHOU_SOURCE)
        // a position set up for a network the app does not have: each try fails, the second one too
        val missing = arrayListOf(PositionConfigBean.PositionConfigItem().apply { adPlatform = "none" })
        assertEquals(listOf("failed"), load(missing, AdTag.AD_44005))
        // Repeating the load checks that an earlier failure does not leave the position stuck; it
        // tries again and fails again with a fresh "failed".
        assertEquals(listOf("failed"), load(missing, AdTag.AD_44005))
        // The lambda builds a new item on each call, so the list holds two separate Kuaishou
        // items, neither of which has a price set.
        val kuaishou = { PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" } }
        assertEquals(listOf("loaded"), load(arrayListOf(kuaishou(), kuaishou()), AdTag.AD_44004))
    }

    @Test
    fun aPositionWithoutBidSettingsLoadsFromItsWaterfall() {
        startAdLayer(adSources = KUAISHOU_SOURCE)
        val kuaishou = PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" }
        // Here bids is null instead of the helper's default empty list, to cover a bean with no
        // bid settings at all.
        assertEquals(listOf("loaded"), load(arrayListOf(kuaishou), AdTag.AD_44003, bids = null))
    }

    private fun load(items: ArrayList<PositionConfigBean.PositionConfigItem>, tag: AdTag = AdTag.AD_44001,
                     bean: PositionConfigBean = PositionConfigBean(), show: Boolean = false,
                     bids: ArrayList<PositionConfigBean.PositionConfigItem>? = arrayListOf()): List<String> {
        // The config is saved before the controller is built, so the load reads it. Every bean
        // gets the "v"-prefixed position id and type 3, whatever the test passes.
        AdConfigCache.savePositionConfig(tag.adCode,
            bean.apply { vAdPosId = "v" + tag.adCode; adPositionType = 3; adConfig = items; bidConfigs = bids })
        val events = mutableListOf<String>()
        val builder = AdController.Builder(tag).setListener(recordingListener(events))
        (if (show) builder.showOnLoad() else builder).build().load(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Without show, any event ends the wait. With show, "loaded" comes first, so the wait goes
        // on until "shown" or "failed" is heard.
        idleMainLooper(10000) { events.isNotEmpty() && (!show || "shown" in events || "failed" in events) }
        return events
    }
}
