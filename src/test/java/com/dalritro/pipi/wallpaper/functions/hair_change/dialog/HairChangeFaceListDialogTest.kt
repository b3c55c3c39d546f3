/*
 * Opens the face select dialog for the hair-change scene after putting one face into the kept face
 * list, taps the first row, and checks both the callback and that the dialog has closed. Picks and
 * cancels are recorded into one list, so a single "picked" entry proves the tap did not also fire
 * a cancel.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.MmkvStore
import unnamed.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class HairChangeFaceListDialogTest {

    @Test
    fun aKeptFaceTappedInTheListIsHandedBackAndTheListCloses() {
        MmkvStore.putString("", "[]") // the face store's key and its empty value are hidden (blank): an empty list kept
        // The list was emptied just above, so this face becomes row 0, the row tapped below.
        SpecialEffectsModuleHelper.prependMedia(LocalMedia().apply { path = "face.jpg" })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val heard = mutableListOf<String>()

        SpecialEffectsModuleHelper.showFaceSelectDialog(activity, MaterialBean(), FunctionScene.HAIR_CHANGE, 1,
            object : SpecialEffectsModuleHelper.MediaPickCallback {
                override fun onMediaSelected(media: LocalMedia) { heard += "picked ${media.path}" }
                override fun onCancel() { heard += "closed" }
            })
        val faces = activity.window.decorView.findViewById<RecyclerView>(R.id.rvList)
        // The RecyclerView has no child rows until it is measured and laid out; a 1080 by 1920
        // layout makes getChildAt(0) exist.
        faces.measure(0, 0); faces.layout(0, 0, 1080, 1920)
        faces.getChildAt(0).performClick()
        idleMainLooper(500)

        // A confirmed pick is not a cancel.
        assertEquals(listOf("picked face.jpg"), heard)
        // tvSet is not found after the pick, which shows the dialog's views are gone.
        assertNull(activity.window.decorView.findViewById<View?>(R.id.tvSet))
    }
}
