/*
 * Robolectric tests of the permission dialogs. Each test shows a dialog on a bare activity, finds
 * the popup among the decor view's children, clicks a button, and checks which callback ran and
 * whether the popup is still attached. JUnit makes a new instance for each test, so each test
 * builds its own activity.
 */
package com.brimelor.base.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalritro.pipi.wallpaper.base.R
import com.luck.picture.lib.dialog.DetainScene
import com.luck.picture.lib.dialog.PermissionDeniedDialog
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionDialogsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * A popup counts as shown when a BasePopupView is a direct child of the decor view; null means
     * none is attached.
     */
    private fun shownPopup(): BasePopupView? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().firstOrNull()
    }

    @Test
    fun preTipsDialogShowsItsMessageAndConfirmsOnce() {
        var confirmed = 0
        PermissionPreTipsDialog.showDialog(activity, "We need the camera") { confirmed++ }
        // Showing the popup is queued on the main looper, so the looper is run before the popup is
        // looked up.
        ShadowLooper.idleMainLooper()

        val popup = shownPopup()!!
        assertEquals("We need the camera", popup.findViewById<TextView>(R.id.tv_description).text.toString())
        popup.findViewById<View>(R.id.tv_btn_known).performClick()

        // One click on the known button must run the confirm lambda exactly once and detach the
        // popup.
        assertEquals(1, confirmed)
        assertNull(shownPopup())
    }

    @Test
    fun preTipsDialogIgnoresTouchOutside() {
        PermissionPreTipsDialog.showDialog(activity) {}
        // A click on the popup view itself stands for a touch outside its content; the popup must
        // stay shown.
        shownPopup()!!.performClick()
        assertTrue(shownPopup()!!.isShow)
    }

    @Test
    fun requestDialogReportsConfirmOrCancelWhenDismissed() {
        val heard = mutableListOf<String>()
        val callback = object : RequestPermissionDialog.Callback {
            override fun onConfirm() { heard += "confirm" }
            override fun onCancel() { heard += "cancel" }
        }
        RequestPermissionDialog.showDialog(activity, "Storage", "To save your works", callback)
        val popup = shownPopup()!!
        assertEquals("Storage", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        // tvSet confirms this first dialog; the callback order is checked only after both dialogs
        // have been used.
        popup.findViewById<View>(R.id.tvSet).performClick()

        RequestPermissionDialog.showDialog(activity, "Storage", "To save your works", callback)
        // A fresh dialog is shown so that the cancel button is tried on its own; heard must end as
        // confirm then cancel.
        shownPopup()!!.findViewById<View>(R.id.tvCancel).performClick()

        assertEquals(listOf("confirm", "cancel"), heard)
    }

    @Test
    fun deniedDialogClosesWhenItSendsTheUserToTheSettings() {
        var confirmed = 0
        PermissionDeniedDialog.show(activity, DetainScene.IMAGE, object : PermissionDeniedDialog.Callback2 {
            override fun onCancel() {}
            override fun onConfirm() { confirmed++ }
        })
        // The denied dialog's settings button must confirm once and close the dialog as well.
        shownPopup()!!.findViewById<View>(R.id.tvSet).performClick()

        assertEquals(1, confirmed)
        assertNull(shownPopup())
    }
}
