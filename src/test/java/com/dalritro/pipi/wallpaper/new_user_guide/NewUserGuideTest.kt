package com.dalritro.pipi.wallpaper.new_user_guide

import com.brimelor.base.my_enum.GenderEnum
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.ui.StyledPlayerView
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
import unnamed.AppStateManager
import unnamed.pointRequestsAt
import unnamed.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class NewUserGuideTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The gender page's choice cannot be kept here: preference keys are hidden (blank), so the saved gender and the
     * user info share one key (README), and the gender page stops where it reads the user info after saving the
     * gender. The first make page is tested on its own, with a saved gender.
     */
    @Test
    fun theFirstMakePagePlaysTheServersMaterialForTheUsersGender() {
        val materials = JSONArray()
            .put(JSONObject().put("gender", GenderEnum.GIRL.code).put("videoUrl", "http://cdn.test/girl.mp4"))
            .put(JSONObject().put("gender", GenderEnum.BOY.code).put("videoUrl", "http://cdn.test/boy.mp4"))
        server.enqueue(MockResponse().setBody(JSONObject().put("", materials.toString()).toString()))
        pointRequestsAt(server)

        AppStateManager.setGender(GenderEnum.BOY)
        val firstMake = Robolectric.buildActivity(FirstMakeAct::class.java).setup().get()
        val playerView = firstMake.findViewById<StyledPlayerView>(R.id.playerView)
        idleMainLooper { playerView.player?.currentMediaItem != null }

        assertEquals("http://cdn.test/boy.mp4", playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
