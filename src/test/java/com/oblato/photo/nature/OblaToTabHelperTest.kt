/*
 * Checks that OblaToTabHelper lists the sticker, mix video image and mine fragments in that order,
 * and that each fragment resumes with a view when shown in a bare activity. The second test serves
 * a category, three sticker thumbnails and PNG images. It then checks that the first tab's list
 * shows a drawable on its first item.
 */
package com.oblato.photo.nature

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import com.oblato.photo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.idleMainLooper
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class OblaToTabHelperTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFlavoursThreeTabsOpenTheirPages() {
        // The first tab's fragment is the one the second test adds as the sticker tab.
        val tabs = OblaToTabHelper().getTabs()
        assertEquals(listOf(OblaToImgStickerFragment::class, OblaToMixVideoImgFragment::class, OblaToMineFragment::class),
            tabs.map { it.fragment::class })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tabs.forEach { tab ->
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, tab.fragment).commitNow()
            // A short idle lets work posted during view creation and resume run before the check;
            // replace swaps in each fragment in turn.
            idleMainLooper(200)
            assertTrue(tab.fragment.isResumed && tab.fragment.view != null)
        }
    }

    @Test
    fun theImageStickerTabShowsTheThumbnailsOfTheServersStickers() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Three escaped items, s1 to s3, whose thumbnails are /1.png to /3.png on this server.
        val stickers = (1..3).joinToString(",", "[", "]") { """{\"materialId\":\"s$it\",\"thumbUrl\":\"${server.url("/$it.png")}\"}""" }
        // Any further non-image request gets "{}" from removeFirstOrNull instead of throwing.
        val answers = ArrayDeque(listOf("""{"": "[{\"categoryName\":\"Cute\",\"categoryCode\":\"c1\"}]"}""", """{"": "$stickers"}"""))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith(".png")) MockResponse().setBody(Buffer().write(png.toByteArray()))
                else MockResponse().setBody(synchronized(answers) { answers.removeFirstOrNull() ?: "{}" })
        }
        pointRequestsAt(server)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // getTabs() is called on a new helper, and index 0 is the sticker tab, as the first test
        // checks.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OblaToTabHelper().getTabs()[0].fragment).commitNow()

        // cover is null until the first item has been laid out; rvList comes from this module's R
        // class and ivCover from the wallpaper R class.
        val cover = {
            activity.findViewById<RecyclerView>(R.id.rvList)?.findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCover)?.drawable
        }
        idleMainLooper(10000) { cover() != null }
        assertNotNull(cover())
    }
}
