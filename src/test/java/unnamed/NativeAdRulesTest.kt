/*
 * Checks two rules with an anonymous BaseNativeAd whose pictures and optional media view are
 * supplied per test. The first is which style class AdStyleFactory picks for a requested styleId.
 * The second is that exposure is tracked only once, however many times click views are registered.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Counted by the ad's trackExposure override.
     */
    private var exposures = 0

    /**
     * isVideoAd follows whether a media view was passed, so the ad counts as video only when media
     * is non-null.
     */
    private fun ad(images: List<String>, media: View? = null) = object : BaseNativeAd<Unit>(Unit, null) {
        override fun trackExposure(adContainer: ViewGroup, clickViews: List<View>) { exposures++ }
        override fun isVideoAd() = media != null
        override fun getTitle() = "title"
        override fun getDescription() = ""
        override fun getButtonText() = ""
        override fun getIconRes() = 0
        override fun getMediaView() = media
        override fun getCoverUrl() = null
        override fun getImageUrls() = images
        override fun render() {}
        override fun getAdvertiser() = ""
        override fun getErrorMessage() = ""
    }

    /**
     * Compares simple class names, so the test needs no access to the style classes' members.
     */
    private fun styleFor(styleId: Int, ad: BaseNativeAd<*>) =
        AdStyleFactory.createStyleView(styleId, context, FrameLayout(context), ad).javaClass.simpleName

    @Test
    fun anAdWithNeitherPictureNorVideoGetsTheFallbackStyleAndStyle4NeedsTwoPictures() {
        // Style 13 with neither pictures nor video falls back to NativeAdStyle15; with a media
        // view it stays NativeAdStyle13.
        assertEquals("NativeAdStyle15", styleFor(13, ad(emptyList())))
        assertEquals("NativeAdStyle13", styleFor(13, ad(emptyList(), View(context))))
        // Style 4 with one picture becomes NativeAdStyle3; two pictures keep NativeAdStyle4.
        assertEquals("NativeAdStyle3", styleFor(4, ad(listOf("a"))))
        assertEquals("NativeAdStyle4", styleFor(4, ad(listOf("a", "b"))))
    }

    @Test
    fun aNativeAdTracksItsExposureOnlyTheFirstTimeItsViewsAreRegistered() {
        val ad = ad(listOf("a"))
        val container = FrameLayout(context)
        // Registers twice on the same container with new click views each time; exposure is
        // expected once.
        ad.registerClickViews(container, listOf(View(context)))
        ad.registerClickViews(container, listOf(View(context)))

        assertEquals(1, exposures)
    }
}
