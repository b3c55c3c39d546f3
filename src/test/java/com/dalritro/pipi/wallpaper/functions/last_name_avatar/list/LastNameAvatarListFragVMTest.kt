/*
 * Tests the last-name avatar list view models against a MockWebServer whose answers are
 * AES-encrypted. fetchList returns a pair: the page's materials and a has-more flag. Its request
 * is checked to be a POST with a JSON body, and a 500 answer must give an empty list and false.
 * The tab test fetches the categories and reads them from the category LiveData.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.core.text.util.AESUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.awaitIdlingMainLooper
import unnamed.idleMainLooper
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class LastNameAvatarListFragVMTest {

    private val server = MockWebServer()

    @Before
    fun start() = pointRequestsAt(server)

    @After
    fun stop() = server.shutdown()

    /**
     * Each call builds a new view model, so no state carries over between fetches.
     */
    private fun fetch(page: Int) = awaitIdlingMainLooper { LastNameAvatarListFragVM().fetchList(page) }

    @Test
    fun aPageOfMaterialsComesFromTheServerAndAFailureGivesNone() {
        // release builds get the answer encrypted as AESUtils writes it
        server.enqueue(MockResponse().setBody(AESUtils.encrypt("""[{"name":"Li","thumbUrl":"t.png","vipStatus":1}]""")))
        val (list, more) = fetch(2)
        assertEquals(listOf("Li"), list.map { it.name })
        assertEquals(1, list[0].vipStatus)
        // More is false when a single item comes back for a page size of 10.
        assertFalse(more)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        val sent = JSONObject(request.body.readUtf8())
        assertEquals(10, sent.getInt("")) // the hidden keys collapse to one: the last pair, the page size, stays

        server.enqueue(MockResponse().setResponseCode(500))
        // A server error comes back as the empty pair rather than being thrown.
        assertEquals(emptyList<Any>() to false, fetch(1))
    }

    @Test
    fun theListPagesCategoriesComeFromTheServerAsTheAppsBeans() {
        server.enqueue(MockResponse().setBody(AESUtils.encrypt("""[{"categoryName":"Li","categoryCode":"li"}]""")))
        val vm = LastNameAvatarListActVM()
        vm.fetchTabList()
        // Waits until the category LiveData is set.
        idleMainLooper { vm.getCategoryList().value != null }
        assertEquals(listOf("Li"), vm.getCategoryList().value!!.map { it.categoryName })
    }
}
