/*
 * Tests the multi-picture select dialog on the image-to-video detail page for a style with imgType
 * 1. The dialog is found as a direct child view of the page's decor view, not as a separate
 * window. The crop step is simulated: the crop page is started, then the detail page receives an
 * OK result with position 1 and a cropped picture. The asserts tie that position to the first
 * slot. The make button is then tapped while only one picture is filled, and the slot, the clear
 * button and the make button are checked.
 */
package com.dalritro.pipi.wallpaper.functions.img2video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VDetailActivity
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VImgCropActivity
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VMultiImgSelectDialog
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class I2VMultiImgSelectTest {

    @Test
    fun aCroppedPictureFillsItsSlotAndMakingWaitsForTheSecondPicture() {
        val page = Robolectric.buildActivity(I2VDetailActivity::class.java,
            Intent().putExtra("item", I2VListItem(imgType = 1))).setup().get()
        val params = I2VImgSelectParams(false, false, emptyList())
        I2VMultiImgSelectDialog.show(page, params)
        val decor = page.window.decorView as ViewGroup
        // single() fails if the dialog was never added or was added twice.
        val dialog = children(decor).filterIsInstance<I2VMultiImgSelectDialog>().single()

        // A picked picture goes through the crop page, which answers the style page with the cropped picture.
        I2VImgCropActivity.start(page, params, LocalMedia(), 1)
        // receiveResult is given the intent the crop start produced, so the result is routed as
        // the answer to that very request.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(I2VImgCropActivity.EXTRA_POSITION, 1)
                .putExtra(I2VImgCropActivity.EXTRA_RESULT_MEDIA, LocalMedia().apply { path = "/cache/crop.jpg"; cacheFileName = path; fileName = "crop.jpg" }))
        // Idles so that anything the result handler posted has run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val make = dialog.findViewById<View>(R.id.btnSubmitCheck)
        make.performClick()

        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnClearFirst).visibility)
        assertFalse(dialog.findViewById<View>(R.id.layoutFirstSlot).isClickable)
        // At alpha 0.5 the make button stays dimmed after the tap, and the tap opens no
        // GrantVipDialog.
        assertEquals(0.5f, make.alpha)
        assertEquals(0, children(decor).filterIsInstance<GrantVipDialog>().size)

        dialog.findViewById<View>(R.id.btnClearFirst).performClick()
        // Clearing the slot hides its clear button again.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnClearFirst).visibility)
    }

    /**
     * Lists only the direct children; nested views are not searched.
     */
    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }
}
