/*
 * Runs PortraitDriverAct in Robolectric against a MockWebServer whose queued JSON answers provide
 * the category list and then each tab's material list. A latch holds every answer back until the
 * category list view exists, and only then are the answers released. The test then checks the tab
 * titles, the first tab's materials, a second tab's materials after selecting it, the "more"
 * overlay, and that a retry reload still leaves two tabs. The queue hands out answers first in,
 * first out, so the order of the enqueue calls must match the order in which the screen sends its
 * requests.
 */
package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeItemFragment
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.pointRequestsAt
import unnamed.idleMainLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PortraitDriverActTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which stop shuts
     * down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePageShowsATabForEachOfTheServersCategoriesAndEachTabsMaterials() {
        // The answers come once the page is on screen (its category list is laid out after it is attached).
        val onScreen = CountDownLatch(1)
        // dispatch runs on the server's thread and blocks there until the countDown below, or for
        // at most 5 seconds; await's result is ignored, so after the timeout the next queued
        // answer goes out anyway.
        server.dispatcher = object : QueueDispatcher() {
            override fun dispatch(request: RecordedRequest) = onScreen.await(5, TimeUnit.SECONDS).let { super.dispatch(request) }
        }
        // The body is a JSON object whose one value is a string holding a two-element array, so
        // two tabs named Funny and Pets are expected.
        server.enqueue(MockResponse().setBody("""{"": "[{\"categoryName\":\"Funny\"},{\"categoryName\":\"Pets\"}]"}"""))
        server.enqueue(MockResponse().setBody("""{"": "[{\"name\":\"Wave\"},{\"name\":\"Smile\"}]"}"""))
        pointRequestsAt(server)

        val page = Robolectric.buildActivity(PortraitDriverAct::class.java).setup().get()
        // Answers stay held until the category list view can be found, since that list is laid out
        // only after the page is attached.
        idleMainLooper { page.findViewById<View>(R.id.listHomeCategoryPop) != null }
        onScreen.countDown()
        val tabs = page.findViewById<MinAbleTabLayout>(R.id.tbHome)
        idleMainLooper { tabs.tabCount == 2 }

        // Titles are read from each tab's custom view in index order, so they must follow the
        // server's array order.
        assertEquals(listOf("Funny", "Pets"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabItem).text.toString() })
        // The first tab's list loads its first page once it is shown.
        val materials = { tab: Int ->
            val list = page.supportFragmentManager.fragments.single { it is PortraitDriverFragment }.childFragmentManager
                .findFragmentByTag("f$tab") as HomeItemFragment?
            (list?.view?.findViewById<RecyclerView>(R.id.listHomeTab)?.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()
                .filterIsInstance<MaterialBean>().map { it.name }
        }
        // The materials lambda returns an empty list while the fragment tagged "f0", its view or
        // its adapter is still missing, so it can be polled before the page loads.
        idleMainLooper { materials(0).isNotEmpty() }
        assertEquals(listOf("Wave", "Smile"), materials(0))

        // The second tab's page starts and loads its own list when it is chosen.
        server.enqueue(MockResponse().setBody("""{"": "[{\"name\":\"Cat\"}]"}"""))
        // Selecting the second tab sends the third request, which the "Cat" answer queued just
        // above serves.
        tabs.selectTab(tabs.getTabAt(1))
        idleMainLooper { materials(1).isNotEmpty() }
        assertEquals(listOf("Cat"), materials(1))
        // "More" opens the category list over the page.
        page.findViewById<View>(R.id.imgHomeMore).performClick()
        // The click is checked at once, with no idling, so the overlay has to become visible
        // synchronously.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.categoryPopLayout).visibility)

        // Loading again (the no-network view's retry) shows each category once.
        server.enqueue(MockResponse().setBody("""{"": "[{\"categoryName\":\"Funny\"},{\"categoryName\":\"Pets\"}]"}"""))
        page.findViewById<View>(R.id.clNoNetRoot).performClick()
        // Four requests: categories, tab 0's materials, tab 1's materials, then the reload.
        idleMainLooper(3000) { server.requestCount == 4 }
        idleMainLooper(1000)
        // Two and not four: the reload must not append the categories again.
        assertEquals(2, tabs.tabCount)
    }
}
