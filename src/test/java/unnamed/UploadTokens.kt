package unnamed

import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

/** Makes the OSS stand-in ask for a new upload token, as an earlier test's token would otherwise be reused. */
fun forgetUploadToken() =
    OssUploadManager::class.java.getDeclaredField("credentialExpireTime").run { isAccessible = true; setLong(null, 0L) }

/** The server's answer to the upload token request, under the (blank) data key the code reads. */
fun uploadTokenAnswer(): MockResponse {
    val sts = JSONObject().put("bucket", "works").put("endpoint", "oss.test")
        .put("accessKeyId", "id").put("accessKeySecret", "secret").put("securityToken", "token")
    return MockResponse().setBody(JSONObject().put("", sts.toString()).toString())
}
