/*
 * Opens AboutAct, clicks the policy row, and checks that the started intent targets
 * YGSdkWebActivity. The click only records the intent, so the test builds the web activity from it
 * and checks that it contains a WebView.
 */
package com.dalritro.pipi.wallpaper.mine

import android.webkit.WebView
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.talratra.guang.pack.activity.YGSdkWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActTest {

    @Test
    fun thePrivacyPolicyEntryOpensTheSdkWebPage() {
        val about = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        about.findViewById<RelativeLayout>(R.id.rlAboutPolicy).performClick()

        val started = shadowOf(about).nextStartedActivity
        assertEquals(YGSdkWebActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(YGSdkWebActivity::class.java, started).setup().get()
        // The WebView id comes from the utils module's R class, not the app's.
        assertNotNull(page.findViewById<WebView>(com.dalritro.pipi.wallpaper.utils.R.id.wb))
    }
}
