package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GdtRewardVideoTest {

    @Test
    fun aRewardPositionSetUpForGdtPlaysToItsEndThroughTheGdtAdapter() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
        AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), PreloadHandle.builder().appId("5001").build())
        AdSourceManager.init(AppSdk.getConfig()).initAll()
        idleMainLooper(1000) { AdSourceManager.getInstance().getAdapter("").isInitialized() }
        val item = PositionConfigBean.PositionConfigItem().apply { adPlatform = "" }
        AdConfigCache.savePositionConfig(AdTag.AD_44002.adCode,
            PositionConfigBean().apply { vAdPosId = "v44002"; adPositionType = 3; adConfig = arrayListOf(item); bidConfigs = arrayListOf() })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val controller = AdController.Builder(AdTag.AD_44002).showOnLoad().setListener(object : AdListener2() {
            override fun onAdLoaded(controller: AdController) { events += "loaded" }
            override fun onAdLoadFailed(controller: AdController) { events += "failed" }
            override fun onAdShowed(controller: AdController) { events += "shown" }
            override fun onAdClosed(controller: AdController) { events += "closed" }
        }).build()
        controller.load(activity)
        idleMainLooper(10000) { "shown" in events || "failed" in events }
        assertEquals(listOf("loaded", "shown"), events)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        arrayListOf<View>().also { content.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        idleMainLooper(1000) { "closed" in events }
        assertEquals(listOf("loaded", "shown", "closed"), events)
    }
}
