package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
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

// Its own sandbox: the ad layer's singletons start here with the Kuaishou network among the server's ad sources.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KuaishouRewardVideoTest {

    @Test
    fun aRewardPositionSetUpForKuaishouLoadsShowsAndClosesThroughItsAdapter() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().appId("5001").build())
        AdConfigCache.saveEncryptedAdSources(Convert.encrypt("""[{"platform":"kuaishou","appId":"90010"}]"""))
        AdSourceManager.init(AppSdk.getConfig())
        val item = PositionConfigBean.PositionConfigItem().apply { adPlatform = "kuaishou" }
        AdConfigCache.savePositionConfig(AdTag.AD_44001.adCode,
            PositionConfigBean().apply { vAdPosId = "v44001"; adPositionType = 3; adConfig = arrayListOf(item); bidConfigs = arrayListOf() })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val controller = AdController.Builder(AdTag.AD_44001).setListener(object : AdListener2() {
            override fun onAdLoaded(controller: AdController) { events += "loaded" }
            override fun onAdLoadFailed(controller: AdController) { events += "failed" }
            override fun onAdShowed(controller: AdController) { events += "shown" }
            override fun onAdClosed(controller: AdController) { events += "closed" }
        }).build()
        controller.load(activity)
        idleMainLooper(10000) { events.isNotEmpty() }
        assertEquals("loaded", events.first())

        controller.show(activity)
        idleMainLooper(10000) { "shown" in events }
        assertEquals(listOf("loaded", "shown"), events)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        arrayListOf<View>().also { content.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        idleMainLooper(1000) { "closed" in events }
        assertEquals(listOf("loaded", "shown", "closed"), events)
    }
}
