package com.dalritro.pipi.wallpaper.main

import android.os.Looper
import com.dalritro.pipi.wallpaper.functions.video_face_change.ChangeFaceFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import android.view.View
import com.dalritro.pipi.wallpaper.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** SPUtils keeps its stores across tests: each test starts with none saved. */
    @Before
    fun clearStores() = SPUtils.getInstance().clear()

    @Test
    fun theMainScreenOpensOnTheFaceChangeTabWithTheOtherTabsReadyAndBackingOutOffersToExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
