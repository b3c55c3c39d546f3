package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeItemFragment
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.pointRequestsAt
import unnamed.idleMainLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PortraitDriverActTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePageShowsATabForEachOfTheServersCategoriesAndTheFirstOnesMaterials() {
        // The answer comes once the page is on screen (its category list is laid out when it is attached).
        server.enqueue(MockResponse().setBody("""{"": "[{\"categoryName\":\"Funny\"},{\"categoryName\":\"Pets\"}]"}""")
            .setBodyDelay(500, TimeUnit.MILLISECONDS))
        server.enqueue(MockResponse().setBody("""{"": "[{\"name\":\"Wave\"},{\"name\":\"Smile\"}]"}"""))
        pointRequestsAt(server)

        val page = Robolectric.buildActivity(PortraitDriverAct::class.java).setup().get()
        val tabs = page.findViewById<MinAbleTabLayout>(R.id.tbHome)
        idleMainLooper { tabs.tabCount == 2 }

        assertEquals(listOf("Funny", "Pets"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabItem).text.toString() })
        // The first tab's list loads its first page once it is shown.
        val materials = {
            val first = page.supportFragmentManager.fragments.single { it is PortraitDriverFragment }.childFragmentManager
                .fragments.firstOrNull { it is HomeItemFragment }
            (first?.view?.findViewById<RecyclerView>(R.id.listHomeTab)?.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()
                .filterIsInstance<MaterialBean>().map { it.name }
        }
        idleMainLooper { materials().isNotEmpty() }
        assertEquals(listOf("Wave", "Smile"), materials())
    }
}
