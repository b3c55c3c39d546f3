/*
 * Tests how the sticker detail page stacks a sticker's layout layers. The first queued answer is a
 * 500 for the tabs. The second is the layout info, with three layers listed out of index order.
 * The asserts expect one view in the background frame. They expect the canvas to hold the person
 * as a StickerElement followed by the frame as an ImageView, so the frame draws over the person.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.graphics.Bitmap
import android.widget.FrameLayout
import com.brimelor.base.view.stickerview.ImageMattingView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.pointRequestsAt
import unnamed.idleMainLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImgStickerDetailActTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    /**
     * Writes a real 4 by 4 PNG into the cache and returns its path, so each layer URL is a file
     * the page can load.
     */
    private fun picture(name: String) = File(app.cacheDir, "$name.png").apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    @Test
    fun aStickersLayersAreStackedAsBackgroundPersonAndTheFrameOverThePerson() {
        // The category tabs are drawn in hidden (blank) colours, which Android refuses: the page is tested without them.
        server.enqueue(MockResponse().setResponseCode(500))
        // The list order is not the index order, so the asserts only pass if the page orders
        // layers by index.
        val layers = JSONArray()
            .put(JSONObject().put("index", 2).put("type", 1).put("url", picture("frame")))
            .put(JSONObject().put("index", 0).put("type", 1).put("url", picture("background")))
            .put(JSONObject().put("index", 1).put("type", 2).put("url", picture("person")))
        // The layout JSON is sent as a string inside the outer object.
        server.enqueue(MockResponse().setBody(JSONObject().put("SVJDWQ==", JSONObject().put("layoutInfos", layers).toString()).toString()))
        pointRequestsAt(server)

        val page = Robolectric.buildActivity(ImgStickerDetailAct::class.java).setup().get()
        // Selecting a sticker with a material id makes the layout request answered above.
        page.onStickerSelected(CategoryBean(), ImgStickerBean(materialId = "m1"))
        val background = page.findViewById<FrameLayout>(R.id.flBackground)
        val canvas = page.findViewById<ImageMattingView>(R.id.imgMattingView)
        idleMainLooper { background.childCount > 0 }

        assertEquals(1, background.childCount)
        // Child order is drawing order: the person element first, then the frame image on top of
        // it.
        assertEquals(listOf("StickerElement", "ImageView"), (0 until canvas.childCount).map { canvas.getChildAt(it).javaClass.simpleName })
    }
}
