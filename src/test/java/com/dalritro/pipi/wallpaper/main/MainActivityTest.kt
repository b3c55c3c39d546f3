package com.dalritro.pipi.wallpaper.main

import android.os.Looper
import com.dalritro.pipi.wallpaper.functions.video_face_change.ChangeFaceFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.blankj.utilcode.util.SPUtils
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.idleMainLooper
import unnamed.pointRequestsAt
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = MockWebServer()
    private val screen = Robolectric.buildActivity(MainActivity::class.java)

    /** The tab helper keeps its tab fragments across main screens: the screen is closed so the next one can add them. */
    @After
    fun stop() {
        server.shutdown()
        screen.pause().stop().destroy()
    }

    /** SPUtils keeps its stores across tests: each test starts with none saved. */
    @Before
    fun clearStores() = SPUtils.getInstance().clear()

    @Test
    fun theMainScreenOpensOnTheFaceChangeTabWithTheOtherTabsReadyAndBackingOutOffersToExit() {
        val main = screen.setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val fragments = main.supportFragmentManager.fragments
        assertTrue(fragments.first { it is ChangeFaceFragment }.isResumed)
        assertTrue(fragments.any { it is MineFragment })

        // Backing out offers to exit (once the position's ad has failed to load); Cancel keeps the screen.
        main.onBackPressed()
        val exitDialog = { main.window.decorView.findViewById<View?>(R.id.tvExit)?.takeIf { it.isAttachedToWindow } }
        idleMainLooper(10000) { exitDialog() != null }
        (exitDialog()!!.parent as View).findViewById<View>(R.id.tvCancel).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertNull(exitDialog())
        assertFalse(main.isFinishing)
    }

    @Test
    fun theFaceSwapTabShowsItsListAndTheMineTabItsEntriesWithinTheWindow() {
        // Every answer reads as a category list, a material list and a banner list (the server's paths and keys are all
        // blank); the thumbnail is an animation, as the banner list reads every thumbnail here.
        val thumb = server.url("/wave.json")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.endsWith(".json")) """{"v":"5.5.7","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}"""
                else """{"": "[{\"categoryName\":\"Funny\",\"categoryCode\":\"c1\",\"name\":\"Wave\",\"thumbUrl\":\"$thumb\"}]"}"""
            )
        }
        pointRequestsAt(server)
        val main = screen.setup().get()
        val window = main.window.decorView
        val onScreen = { view: View? ->
            val at = IntArray(2).also { view?.getLocationInWindow(it) }
            view != null && view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= window.width && at[1] + view.height <= window.height
        }
        val faceSwapList = {
            main.supportFragmentManager.fragments.filterIsInstance<ChangeFaceFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.listHomeTab)
        }
        idleMainLooper(10000) { (faceSwapList()?.adapter?.itemCount ?: 0) > 0 && onScreen(faceSwapList()) }
        assertTrue(onScreen(faceSwapList()))
        assertTrue(faceSwapList()!!.height > window.height / 2) // the list has the tab's room

        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(tabs.tabCount - 1))
        idleMainLooper(2000)
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        listOf(R.id.clGrantVip, R.id.clMineWork, R.id.clMineStyle, R.id.clAbout, R.id.clSetting).forEach {
            assertTrue(main.resources.getResourceEntryName(it), onScreen(mine.findViewById(it)))
        }
    }
}
