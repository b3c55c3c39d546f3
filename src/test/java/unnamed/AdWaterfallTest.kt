package unnamed

import android.app.Activity
import androidx.startup.InitializationProvider
import com.brimelor.base.ad.AdTag
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import com.talratra.guang.convert.Convert
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdWaterfallTest {

    @Test
    fun aPositionsAdComesFromTheNextNetworkWhenTheFirstCannotLoad() {
        // GDT has no app id, so none of its loaders is made; Kuaishou has one among the server's ad sources.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().build())
        AdConfigCache.saveEncryptedAdSources(Convert.encrypt("""[{"platform":"kuaishou","appId":"90010"}]"""))
        AdSourceManager.init(AppSdk.getConfig())
        val gdt = PositionConfigBean.PositionConfigItem().apply { adPlatform = "" }
        val kuaishou = PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" }
        assertEquals(listOf("loaded"), load(arrayListOf(gdt, kuaishou)))
        // With no network that can load it, the position's load fails at once.
        assertEquals(listOf("failed"), load(arrayListOf(gdt)))
    }

    private fun load(items: ArrayList<PositionConfigBean.PositionConfigItem>): List<String> {
        AdConfigCache.savePositionConfig(AdTag.AD_44001.adCode,
            PositionConfigBean().apply { vAdPosId = "v44001"; adPositionType = 3; adConfig = items; bidConfigs = arrayListOf() })
        val events = mutableListOf<String>()
        AdController.Builder(AdTag.AD_44001).setListener(object : AdListener2() {
            override fun onAdLoaded(controller: AdController) { events += "loaded" }
            override fun onAdLoadFailed(controller: AdController) { events += "failed" }
        }).build().load(Robolectric.buildActivity(Activity::class.java).setup().get())
        idleMainLooper(10000) { events.isNotEmpty() }
        return events
    }
}
