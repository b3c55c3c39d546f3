/*
 * Launches MyLauncherActivity with no saved preferences, accepts the privacy dialog, and checks
 * that acceptance is recorded and that a different dialog is then showing.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import com.blankj.utilcode.util.SPUtils
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppSdk
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    /**
     * idle steps the main looper clock in 100 ms slices, seconds times ten of them, so idle(3)
     * runs 30 steps; stepping lets work posted during one step with a short delay run in a later
     * step.
     */
    private fun idle(seconds: Int) = repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** SPUtils keeps its stores across tests: each test starts with none saved. */
    @Before
    fun clearStores() = SPUtils.getInstance().clear()

    @Test
    fun agreeingToThePrivacyTermsStartsTheLaunchFlowWhichAsksForStorage() {
        Robolectric.buildActivity(MyLauncherActivity::class.java).setup()
        idle(3)
        // getLatestAlertDialog returns the most recently created dialog; the cast fails if the
        // launcher shows some other dialog class.
        val privacy = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(5)

        assertTrue(AppSdk.isPrivacyAccepted())
        val storageNotice = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // This guards against the privacy dialog still being the latest dialog after the click.
        assertNotSame(privacy, storageNotice)
        assertTrue(storageNotice.isShowing)
    }
}
