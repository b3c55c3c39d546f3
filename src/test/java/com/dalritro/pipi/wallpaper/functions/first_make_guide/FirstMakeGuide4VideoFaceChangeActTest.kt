package com.dalritro.pipi.wallpaper.functions.first_make_guide

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppStateManager
import unnamed.idleMainLooper
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class FirstMakeGuide4VideoFaceChangeActTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theMakeButtonLeadsToTheFacePick() {
        // the material for the user's gender (none saved: the saved gender would share the blank key of the user's pictures)
        val materials = JSONArray().put(JSONObject().put("gender", AppStateManager.getGender().code).put("materialId", "m1"))
        server.enqueue(MockResponse().setBody(JSONObject().put("", materials.toString()).toString()))
        pointRequestsAt(server)
        val guide = Robolectric.buildActivity(FirstMakeGuide4VideoFaceChangeAct::class.java).setup().get()
        idleMainLooper { server.requestCount == 1 }
        idleMainLooper(500)
        // one picture the user picked before (their list is kept under a hidden, blank, key)
        SPUtils.getInstance().put("", "[]")
        SpecialEffectsModuleHelper.addMediaToList(LocalMedia().apply { path = "me.jpg" }, faceNum = 0)
        guide.findViewById<TextView>(R.id.tvMake).performClick()
        idleMainLooper(500)

        // the face pick: the user's pictures to choose from
        assertTrue(guide.window.decorView.findViewById<View>(R.id.minePicList)?.isAttachedToWindow == true)
    }
}
