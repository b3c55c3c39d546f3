/*
 * Robolectric tests that run VideoChangeFaceHelper against a MockWebServer. Each test queues
 * answers in the order the helper asks for them: upload token, submit, status checks and cancel.
 * It then starts a task with a cached video file and records each callback as a string. The main
 * looper is idled until a ready or failed event arrives, and then the requests the server took are
 * inspected. The upload token is forgotten before each test so that the first request is for it,
 * and the server is shut down afterwards.
 */
package com.dalritro.pipi.wallpaper.core

import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.TaskError
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DeviceConfig
import unnamed.forgetUploadToken
import unnamed.idleMainLooper
import unnamed.RequestConfig
import unnamed.SubmitTaskCallback
import unnamed.TaskFailure
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoChangeFaceHelperTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun newUploadToken() = forgetUploadToken()

    @After
    fun stop() = server.shutdown()

    private fun answer(data: String) = MockResponse().setBody(JSONObject().put("", data).toString())

    private val sts = JSONObject().put("bucket", "b").put("endpoint", "e").put("accessKeyId", "i")
        .put("accessKeySecret", "s").put("securityToken", "t").toString()

    private fun run(cancelAtOnce: Boolean = false): List<String> {
        val heard = start()
        if (cancelAtOnce) VideoChangeFaceHelper.cancel()
        // Returns the heard list once idling stops at a ready or failed event.
        idleMainLooper { heard.any { it.startsWith("ready") || it.startsWith("failed") } }
        return heard
    }

    private fun start(): List<String> {
        // Points the app's requests at the mock server, so the queued answers are the ones the
        // helper receives.
        DeviceConfig.setAppInfo(app, RequestConfig.Builder().setBaseUrl(server.url("/").toString()).build())
        val media = LocalMedia().apply {
            fileName = "face.mp4"
            // A real file is written in the cache dir so the media has something on disk to
            // upload.
            cacheFileName = File(app.cacheDir, "face.mp4").apply { writeText("video") }.path
        }
        val heard = mutableListOf<String>()
        VideoChangeFaceHelper.start(app, RequestTaskParams("a1", "m1", "i1", "video"), media, FunctionScene.VIDEO_FACE_CHANGE,
            object : SubmitTaskCallback {
                override fun onSubmitted(task: SubmitTaskBean) { heard += "submitted ${task.jobId}" }
                override fun onVideoReady(videoInfo: FaceTaskVideoInfo) { heard += "ready ${videoInfo.videoUrl}" }
                override fun onFailed(failure: TaskFailure) { heard += "failed ${failure.error}" }
            })
        return heard
    }

    @Test
    fun theVideoIsUploadedSubmittedAndPolledUntilReadyOrTheSubmitFails() {
        server.enqueue(answer(sts))
        server.enqueue(answer("""{"jobId":"j7","processTime":3,"processId":"p7"}"""))
        server.enqueue(answer("")) // an answer without its data: checked again
        server.enqueue(answer("""{"jobStatusCode":2,"videoInfo":{"videoUrl":"out.mp4"}}"""))
        // Order of answers: token, submit j7, a status answer without data, then status 2 with its
        // URL. The answer without data yields no event, so only submitted and ready are heard.
        assertEquals(listOf("submitted j7", "ready out.mp4"), run())
        server.takeRequest() // the upload's token
        // the hidden keys collapse to one: the submit's last pair, the task's inputs, stays
        assertEquals(1, JSONObject(server.takeRequest().body.readUtf8()).getJSONArray("").length())
        // The status check carries the process id from the submit answer, p7.
        assertEquals("p7", JSONObject(server.takeRequest().body.readUtf8()).getString(""))

        forgetUploadToken()
        server.enqueue(answer(sts))
        // With a fresh token, a 500 on submit ends the run with TASK_SUBMIT_FAILED and no
        // submitted event.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(listOf("failed ${TaskError.TASK_SUBMIT_FAILED}"), run())
    }

    @Test
    fun aTaskCancelledWhileTheVideoUploadsIsNotSubmitted() {
        server.enqueue(answer(sts))
        server.enqueue(answer("""{"jobId":"j8","processTime":3,"processId":"p8"}"""))

        // Cancelled straight after start, the task never requests its submit answer, so no events
        // are heard.
        assertEquals(emptyList<String>(), run(cancelAtOnce = true))
        assertEquals(1, server.requestCount) // the upload's token alone
    }

    @Test
    fun aCancelledTasksWaitingCheckEndsWhenANewTaskStarts() {
        server.enqueue(answer(sts))
        server.enqueue(answer("""{"jobId":"j1","processId":"p1"}"""))
        server.enqueue(answer("""{"jobStatusCode":1}"""))
        server.enqueue(answer("{}")) // the cancel
        server.enqueue(answer("""{"jobId":"j2","processId":"p2"}"""))
        server.enqueue(answer("""{"jobStatusCode":2,"videoInfo":{"videoUrl":"new.mp4"}}"""))
        server.enqueue(answer("""{"jobStatusCode":2,"videoInfo":{"videoUrl":"old.mp4"}}"""))
        val first = start()
        // Token, submit j1 and a status of 1 (not done) make three requests; the first task then
        // waits to check again.
        idleMainLooper { server.requestCount == 3 }
        idleMainLooper(300) // the first task's answer is read: it checks again in 2 s
        VideoChangeFaceHelper.cancel()
        // The cancel is the fourth request.
        idleMainLooper { server.requestCount == 4 }

        assertEquals(listOf("submitted j2", "ready new.mp4"), run())
        // Waits past the first task's 2 s recheck delay, so a check still alive would have been
        // recorded.
        idleMainLooper(2500)
        assertEquals(listOf("submitted j1"), first)
        // Seven answers are queued but six requests are expected: token, submit j1, status j1,
        // cancel, submit j2 and status j2. The second task reuses the token, and the old.mp4
        // answer is never taken.
        assertEquals(6, server.requestCount)
    }
}
