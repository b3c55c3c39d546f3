/*
 * Opens EffectsSubjectListAct through its start helper from a plain activity, then builds the
 * started intent into a real activity that is fed one queued material list. The test checks the
 * listed names and that the request body carries the subject id.
 */
package com.dalritro.pipi.wallpaper.home.subject

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.pointRequestsAt
import unnamed.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class EffectsSubjectListActTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSubjectsPageListsTheMaterialsTheServerGivesForThatSubject() {
        // Only one answer is queued, so the page is expected to send a single request; takeRequest
        // below reads that first recorded request.
        server.enqueue(MockResponse().setBody("""{"": "[{\"name\":\"Wave\"},{\"name\":\"Smile\"}]"}"""))
        pointRequestsAt(server)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()

        // start only records the intent on the home activity's shadow, and nextStartedActivity
        // hands that intent, with its extras, to the page being built.
        EffectsSubjectListAct.start(home, "subject-7", null)
        val page = Robolectric.buildActivity(EffectsSubjectListAct::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val materials = {
            (page.findViewById<RecyclerView?>(R.id.listHomeTab)?.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()
                .filterIsInstance<MaterialBean>().map { it.name }
        }
        // materials returns an empty list while the view or adapter is missing, so the condition
        // is false until the list has data.
        idleMainLooper { materials().isNotEmpty() }

        assertEquals(listOf("Wave", "Smile"), materials())
        // The request's keys are hidden (blank) and collapse to one: the last, the subject, stays.
        assertEquals("subject-7", JSONObject(server.takeRequest().body.readUtf8()).getString(""))
    }
}
