package com.oblato.photo.nature

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class OblaToTabHelperTest {

    @Test
    fun theFlavoursThreeTabsOpenTheirPages() {
        val tabs = OblaToTabHelper().getTabs()
        assertEquals(listOf(OblaToImgStickerFragment::class, OblaToMixVideoImgFragment::class, OblaToMineFragment::class),
            tabs.map { it.fragment::class })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tabs.forEach { tab ->
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, tab.fragment).commitNow()
            idleMainLooper(200)
            assertTrue(tab.fragment.isResumed && tab.fragment.view != null)
        }
    }
}
