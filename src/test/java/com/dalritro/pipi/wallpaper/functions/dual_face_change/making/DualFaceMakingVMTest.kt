/*
 * Tests the dual-face making view model against a MockWebServer whose answers are AES-encrypted.
 * submitTask sends the task, gets back a process time and a task id, then polls the job status
 * until it is done or failed. The outcome is the first non-null value of the state LiveData. Each
 * test queues answers in that order and uses requestCount to prove how many calls were made.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making

import androidx.core.text.util.AESUtils
import com.brimelor.base.tc.DetectResponse
import com.brimelor.base.tc.FaceInfo
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.idleMainLooper
import unnamed.pointRequestsAt

@RunWith(RobolectricTestRunner::class)
class DualFaceMakingVMTest {

    private val server = MockWebServer()

    @Before
    fun start() = pointRequestsAt(server)

    @After
    fun stop() = server.shutdown()

    /** Release builds get the answers encrypted, as AESUtils writes them. */
    private fun answer(json: String) = server.enqueue(MockResponse().setBody(AESUtils.encrypt(json)))

    /**
     * By default the material has a material id and a video number. The media has a detect
     * response with an OSS URL and one face box.
     */
    private fun making(material: MaterialBean = MaterialBean(materialId = "m1", videoNo = "v1")) = DualFaceMakingVM().apply {
        this.material = material
        medias = arrayListOf(LocalMedia().apply {
            path = "me.jpg"
            detectResponse = DetectResponse().apply { bigDataOssUrl = "http://oss/me.jpg"; FaceInfos = listOf(FaceInfo(1, 2, 3, 4)) }
        })
    }

    /**
     * Waits up to 15000 for a state; if none comes, the !! throws a NullPointerException.
     */
    private fun DualFaceMakingVM.outcome(): DualFaceMakingVM.MakeState {
        idleMainLooper(15000) { state.value != null }
        return state.value!!
    }

    @Test
    fun aSubmittedTaskIsPolledUntilTheServerHandsBackThePicture() {
        answer("""{"processTime":3,"visionProcessId":"task-1"}""")
        answer("""{"imageUrl":null,"jobStatus":"running","jobStatusCode":1}""")
        answer("""{"imageUrl":"http://made/two.jpg","jobStatus":"done","jobStatusCode":2}""")
        val vm = making()

        vm.submitTask()

        assertEquals(DualFaceMakingVM.MakeState.Success("http://made/two.jpg"), vm.outcome())
        // The processTime of 3 from the first answer, times 1000.
        assertEquals(3000L, vm.progress.value)
        // Three calls: the submit, one poll that answers running (code 1) and so polls again, and
        // one poll that answers done.
        assertEquals(3, server.requestCount)
        // the task goes as JSON; its hidden keys collapse to one, so the last pair, the material, stays
        assertEquals("m1", JSONObject(server.takeRequest().body.readUtf8()).getString(""))
    }

    @Test
    fun aFailedTaskStopsThePollingAndATaskWithoutItsMaterialIsNotSent() {
        answer("""{"processTime":3,"visionProcessId":"task-1"}""")
        answer("""{"imageUrl":null,"jobStatus":"failed","jobStatusCode":3}""")
        val failed = making()
        failed.submitTask()
        assertEquals(DualFaceMakingVM.MakeState.ErrorListener(""), failed.outcome())
        // Two calls: the submit and one poll; the failed status (code 3) ends the polling.
        assertEquals(2, server.requestCount)

        // This material has no video number. The count stays at 2, so nothing is sent for it, yet
        // the state still ends as the same error.
        val unsent = making(MaterialBean(materialId = "m1"))
        unsent.submitTask()
        assertEquals(DualFaceMakingVM.MakeState.ErrorListener(""), unsent.outcome())
        assertEquals(2, server.requestCount)
    }
}
