/*
 * Hosts MineWorkFragment in a bare activity against three queued answers: works 1 and 2, an empty
 * object for the delete call, then only work 2. It chooses the first work in delete mode and
 * confirms in the dialog. It then checks the delete request's body, the reloaded list and that the
 * dialog closed. The queue serves answers in order, so the three enqueues must match the load,
 * delete and reload requests.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.mine.adapter.MineWorkAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.pointRequestsAt
import unnamed.idleMainLooper

/** The works page's tabs are drawn in hidden (blank) colours, which Android refuses: a tab's list is tested on its own. */
@RunWith(RobolectricTestRunner::class)
class MineWorkFragmentTest {

    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The array of {id, worksUrl} objects is serialized to text and stored as the single value, so
     * works(1, 2) yields an object whose value is a two-element array string.
     */
    private fun works(vararg ids: Int) = MockResponse().setBody(
        JSONObject().put("", JSONArray(ids.map { JSONObject().put("id", it).put("worksUrl", "http://works/$it.jpg") }).toString()).toString())

    @Test
    fun aChosenWorkIsDeletedAfterTheConfirmationAndTheListIsLoadedAgain() {
        server.enqueue(works(1, 2))
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(works(2))
        pointRequestsAt(server)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // scene is set before the fragment is added, so it is in place when the fragment's view is
        // created.
        val fragment = MineWorkFragment().apply { scene = FunctionScene.IMG_FACE_CHANGE }
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvWork)
        val shown = { (list.adapter as MineWorkAdapter).data.map { it.mineWorkBean.id } }
        idleMainLooper { shown().isNotEmpty() }
        assertEquals(listOf(1, 2), shown())

        fragment.setDeleteMode(false) // the page's Edit: the list turns to choosing
        // A manual measure and layout at 1080x1920 makes the RecyclerView create its child views;
        // without it getChildAt(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        fragment.requireView().findViewById<View>(R.id.tvDelete).performClick()
        idleMainLooper(1000)
        // The confirmation is found by its tvCancel, and its parent holds the dialog's own
        // tvDelete, which is a different view from the fragment's tvDelete clicked above.
        val confirmation = host.window.decorView.findViewById<View>(R.id.tvCancel).parent as View
        confirmation.findViewById<View>(R.id.tvDelete).performClick()
        idleMainLooper { shown() == listOf(2) }

        assertEquals(listOf(2), shown())
        // The first takeRequest is the list load and the second is the delete, whose value must be
        // the array text "[1]", holding only the chosen work's id.
        assertEquals(JSONArray(listOf(1)).toString(), JSONObject(server.run { takeRequest(); takeRequest() }.body.readUtf8()).getString(""))
        // The extra idle lets the dialog's dismissal run before its attachment is checked.
        idleMainLooper(1000)
        assertFalse(confirmation.isAttachedToWindow) // the confirmation closed
    }
}
