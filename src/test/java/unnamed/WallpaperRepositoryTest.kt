/*
 * Checks WallpaperRepository.loadCategories against a MockWebServer. Page implements
 * CategoryListView and records what the repository shows. load points the base URL at the server
 * and waits until categories or an error code arrive. A JSON answer is expected to yield the two
 * category names in order and a request body holding the device id. A 500 answer is expected to
 * show the no-network view with code 0 and no categories.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WallpaperRepositoryTest {

    private val server = MockWebServer()

    private class Page : CategoryListView {
        var categories: List<CategoryBean>? = null
        var error: Int? = null
        // The ArrayList is kept as a List; null means showCategories has not run.
        override fun showCategories(categories: ArrayList<CategoryBean>) { this.categories = categories }
        override fun showNoNetView(errorCode: Int) { error = errorCode }
    }

    private fun load(page: Page) {
        DeviceConfig.setAppInfo(RuntimeEnvironment.getApplication(),
            RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        WallpaperRepository(page).loadCategories("device-1")
        // Waits up to idleMainLooper's default five seconds for either callback.
        idleMainLooper { page.categories != null || page.error != null }
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun categoriesOfTheServerReachThePage() {
        server.enqueue(MockResponse().setBody("""{"": "[{\"categoryName\":\"Funny\"},{\"categoryName\":\"Pets\"}]"}"""))
        val page = Page()

        load(page)

        assertEquals(listOf("Funny", "Pets"), page.categories!!.map { it.categoryName })
        assertEquals("device-1", org.json.JSONObject(server.takeRequest().body.readUtf8()).getString(""))
    }

    @Test
    fun aFailedRequestShowsTheNoNetworkView() {
        server.enqueue(MockResponse().setResponseCode(500))
        val page = Page()

        load(page)

        assertEquals(0, page.error)
        assertEquals(null, page.categories)
    }
}
