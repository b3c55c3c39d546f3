/*
 * Checks two screens of the mix-video feature under Robolectric. The first test serves a material
 * list from a MockWebServer, hosts NatureMixVideoImgFragment in a bare FragmentActivity and taps
 * the second row. It expects EffectsDetailAct to be started, and its static materialListBean to
 * hold the whole list and the tapped position. The second test has MixVideoImgResultPresenter
 * build the start intent for a 30×60 picture, then opens MixVideoImgResultAct with it, moves the
 * photo and saves. It then opens the page again with the same intent and checks that the photo's
 * place was restored.
 */
package com.pridario.show.mixvideo

import android.graphics.Bitmap
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.mix_video_img.view.TouchImageView
import com.pridario.show.R
import com.pridario.show.mixvideo.bean.MaterialBean
import com.pridario.show.mixvideo.mix_video_img.MixVideoImgResultAct
import com.pridario.show.mixvideo.mix_video_img.presenter.MixVideoImgResultPresenter
import com.pridario.show.mixvideo.page.NatureMixVideoImgFragment
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.idleMainLooper
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class MixVideoImgTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop shuts
     * it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theListShowsTheServersMaterialsAndATappedOneOpensItsPreview() {
        // The two materials (Wave/m1, Smile/m2) arrive as an escaped JSON string nested inside the
        // outer object, not as a plain JSON array.
        server.enqueue(MockResponse().setBody("""{"": "[{\"name\":\"Wave\",\"materialId\":\"m1\"},{\"name\":\"Smile\",\"materialId\":\"m2\"}]"}"""))
        // This must run before the fragment is added, so that the fragment's list request reaches
        // the mock server.
        pointRequestsAt(server)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NatureMixVideoImgFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // The wait ends only once both rows are counted and row 1 has a bound holder; without
        // that, the click below would dereference null.
        idleMainLooper { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // nextStartedActivity returns the intent the click recorded, because Robolectric starts no
        // real activity.
        assertEquals(EffectsDetailAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf("Wave", "Smile"), EffectsDetailAct.materialListBean!!.dataList.map { it.name })
        // Position 1 is the tapped second row, Smile.
        assertEquals(1, EffectsDetailAct.materialListBean!!.pos)
    }

    @Test
    fun theResultPageShowsThePictureOverTheVideoAndKeepsWhereItWasMoved() {
        val app = RuntimeEnvironment.getApplication()
        // The picture is 30 wide and 60 tall, so the page should size the photo at a
        // height-to-width ratio of 60/30 = 2.
        val picture = File(app.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val making = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MixVideoImgResultPresenter.start(making, MaterialBean(materialId = "m1"), picture.path)
        // The recorded intent is reused for both openings of the result page, so both pages read
        // the same material and picture path.
        val intent = shadowOf(making).nextStartedActivity

        val page = Robolectric.buildActivity(MixVideoImgResultAct::class.java, intent).setup().get()
        val photo = page.findViewById<TouchImageView>(R.id.imgPhoto)
        idleMainLooper { photo.drawable != null }
        assertNotNull(photo.drawable)
        // The 0.05 tolerance allows for rounding of the laid-out pixel sizes.
        assertEquals(2.0, photo.layoutParams.height.toDouble() / photo.layoutParams.width, 0.05) // the picture's own shape
        // Moves the photo 40 px to the right; saving should store this new x.
        photo.x += 40f
        page.findViewById<TextView>(R.id.tvSave).performClick()

        val again = Robolectric.buildActivity(MixVideoImgResultAct::class.java, intent).setup().get()
        val laidOut = again.findViewById<TouchImageView>(R.id.imgPhoto)
        // One second of looper time lets the new page lay out and place the photo before its x is
        // compared.
        idleMainLooper(1000)
        assertEquals(photo.x, laidOut.x, 0.5f)
    }
}
