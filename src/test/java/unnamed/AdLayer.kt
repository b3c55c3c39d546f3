package unnamed

import androidx.startup.InitializationProvider
import com.talratra.guang.convert.Convert
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the ad layer as the app does: the manifest's start-up provider registers the networks (Robolectric starts no
 * providers itself), the SDK takes its settings (with [appId], GDT's), and the ad-source manager reads the server's ad
 * sources ([adSources], a JSON list, from the cache).
 */
fun startAdLayer(appId: String? = null, adSources: String? = null): AdSourceManager {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalritro.pipi.wallpaper.androidx-startup")
    val settings = PreloadHandle.builder()
    AppSdk.initSdkWithConfig(RuntimeEnvironment.getApplication(), (if (appId != null) settings.appId(appId) else settings).build())
    adSources?.let { AdConfigCache.saveEncryptedAdSources(Convert.encrypt(it)) }
    return AdSourceManager.init(AppSdk.getConfig())
}

/** Kuaishou among the server's ad sources, with an app id. */
const val KUAISHOU_SOURCE = """[{"platform":"kuaishou","appId":"90010"}]"""

/** A controller listener that notes in [events] what it hears: loaded, failed, shown, closed. */
fun recordingListener(events: MutableList<String>) = object : AdListener2() {
    override fun onAdLoaded(controller: AdController) { events += "loaded" }
    override fun onAdLoadFailed(controller: AdController) { events += "failed" }
    override fun onAdShowed(controller: AdController) { events += "shown" }
    override fun onAdClosed(controller: AdController) { events += "closed" }
}
