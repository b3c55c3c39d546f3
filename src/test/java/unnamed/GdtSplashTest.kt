package unnamed

import android.app.Activity
import androidx.startup.InitializationProvider
import com.brimelor.base.ad.AdTag
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

// Its own sandbox: the ad layer's singletons start here with the GDT network set up.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GdtSplashTest {

    @Test
    fun aSplashPositionSetUpForGdtLoadsThroughTheGdtAdapter() {
        // The manifest's start-up provider registers GDT (Robolectric starts no providers itself); the app starts the
        // networks once its settings name them.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().appId("5001").build())
        AdSourceManager.init(AppSdk.getConfig())
        val item = PositionConfigBean.PositionConfigItem().apply { adPlatform = ""; adPositionID = "gdt-7001"; adPositionType = 0 }
        AdConfigCache.savePositionConfig(AdTag.AD_11002.adCode, PositionConfigBean().apply { vAdPosId = "v11002"; adConfig = arrayListOf(item); bidConfigs = arrayListOf() })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        AdController.Builder(AdTag.AD_11002).setListener(object : AdListener2() {
            override fun onAdLoaded(controller: AdController) { events += "loaded" }
            override fun onAdLoadFailed(controller: AdController) { events += "failed" }
        }).build().load(activity)
        idleMainLooper(10000) { events.isNotEmpty() }

        assertEquals("loaded", events.first())
    }
}
