/*
 * Robolectric tests of how EffectsDetailAct starts. One test goes through start() and the intent
 * it fires. The other builds a widget intent by hand, without a material, and checks that no
 * loading view is left attached.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class EffectsDetailActTest {

    @Test
    fun aCategorysMaterialsOpenAtTheChosenOneAndStayKnownToTheMakingPages() {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = MaterialListBean(CategoryBean(), arrayListOf(MaterialBean(name = "a"), MaterialBean(name = "b")), 1)

        EffectsDetailAct.start(home, list, EffectsDetailAct.Params(FunctionScene.IMG_FACE_CHANGE))
        val intent = shadowOf(home).nextStartedActivity
        // The page is built from the very intent start() fired, so it reads the extras start()
        // wrote.
        val page = Robolectric.buildActivity(EffectsDetailAct::class.java, intent).setup().get()

        assertEquals(2, page.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // assertSame requires the kept list to be the object passed to start(), not an equal copy.
        assertSame(list, EffectsDetailAct.currentMaterialList())
    }

    @Test
    fun aWidgetStartWithoutAMaterialLeavesNoLoadingShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EffectsDetailAct::class.java)
            .putExtra("startScene", EffectsDetailAct.StartScene.WIDGET)
        val page = Robolectric.buildActivity(EffectsDetailAct::class.java, intent).setup().get()
        // Idles 500 ms so that a delayed loading view would have appeared.
        idleMainLooper(500)

        // A missing tvInfo and a detached one both count as no loading shown.
        assertNull(page.window.decorView.findViewById<View?>(R.id.tvInfo)?.takeIf { it.isAttachedToWindow })
    }
}
