/*
 * Creates a QuickEntryAppWidget through Robolectric's AppWidgetManager shadow. One dispatcher
 * serves it a category, a two-item thumbnail list and the thumbnail images. One thumbnail path
 * answers 404, and the test checks that the widget still shows the category and a picture.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.QuickEntryAppWidget
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceConfig
import unnamed.RequestConfig
import unnamed.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class QuickEntryWidgetTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aNewQuickEntryWidgetShowsTheServersCategoryAndItsPicturesAlsoWhenOneFailsToLoad() {
        // An 8x8 RGB image encoded as PNG with ImageIO on the JVM serves as every thumbnail that
        // loads.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        // thumbs is escaped JSON so it can sit inside the outer answer string; its two items point
        // at /a.png and at /gone.png on this server.
        val thumbs = """[{\"materialId\":\"m1\",\"thumbUrl\":\"${server.url("/a.png")}\"},""" +
            """{\"materialId\":\"m2\",\"thumbUrl\":\"${server.url("/gone.png")}\"}]"""
        // The JSON answers are taken in the order the widget asks for them, the category first and
        // then its thumbnails; removeFirst throws if a third non-image request arrives.
        val answers = ArrayDeque(listOf("""{"": "[{\"categoryName\":\"Pets\",\"categoryCode\":\"c1\"}]"}""", """{"": "$thumbs"}"""))
        server.dispatcher = object : Dispatcher() {
            // dispatch runs on server threads, hence the lock around the deque; /gone.png is
            // matched before the general .png case, since it also ends in .png.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/gone.png") MockResponse().setResponseCode(404)
                else if (request.path!!.endsWith(".png")) MockResponse().setBody(Buffer().write(png.toByteArray()))
                else MockResponse().setBody(synchronized(answers) { answers.removeFirst() })
        }
        val app = RuntimeEnvironment.getApplication()
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        val widgets = shadowOf(AppWidgetManager.getInstance(app))

        // The widget is created with the given layout, and the category and pictures lambdas read
        // its current views by id each time they run.
        val id = widgets.createWidget(QuickEntryAppWidget::class.java, R.layout.layout_rv_quick_entry_widget)
        val category = { widgets.getViewFor(id).findViewById<TextView>(R.id.tvCategory).text.toString() }
        val pictures = { widgets.getViewFor(id).findViewById<ImageView>(R.id.imgDes).drawable } // both drawn into one image
        idleMainLooper(10000) { pictures() != null }

        // The category name is expected wrapped in '#' characters.
        assertEquals("#Pets#", category())
        assertNotNull(pictures())
    }
}
