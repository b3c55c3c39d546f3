/*
 * Uploads local files to Alibaba Cloud OSS with temporary STS credentials, keeping client, config,
 * bucket and expiry in one process-wide object. upload first calls ensureClientReady, which
 * fetches an STS config from the server when no client exists or the credential window has passed,
 * stores it in the shared fields and builds or updates the OSS client. Only after that succeeds is
 * the put request sent asynchronously. Results come back through UploadCallback, and
 * uploadAndAwait turns that callback into a suspending call.
 */
package unnamed

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.oss.OssParameters
import com.brimelor.base.oss.StsConfigBean
import com.brimelor.wallpaper.base.DeviceInformation
import com.brimelor.wallpaper.base.constants.Tag
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object OssUploadManager {
val defaultText = StringDecoder.decode("")
private var bucketName = StringDecoder.decode("")
private var ossClient: OSS? = null
private var stsConfig: StsConfigBean? = null
/**
 * Zero means no credentials fetched yet, which isExpired treats as expired.
 */
private var credentialExpireTime: Long = 0

object UrlConfig {
    var domain = StringDecoder.decode("")
    // 路径末尾带设备标识
    var cdnDomain = StringDecoder.decode("") + DeviceInformation.getDeviceId() + "/"
}

/**
 * Uses the OSS SDK's skew-corrected clock, the same clock used when the expiry is set.
 */
private fun isExpired(): Boolean =
        credentialExpireTime == 0L || DateUtil.getFixedSkewedTimeMillis() > credentialExpireTime

/**
 * Suspends until the upload ends and resumes with the built OSS path, or with an empty string on
 * any failure; it never throws for upload errors.
 */
suspend fun uploadAndAwait(context: Context, parameters: OssParameters): String = suspendCoroutine { continuation ->
    upload(context, parameters, object : UploadCallback {
        override fun onSuccess(ossPath: String) {
            continuation.resume(ossPath)
        }

        override fun onFailure() {
            continuation.resume("")
        }
    })
}

fun upload(context: Context, parameters: OssParameters, callback: UploadCallback) {
    ensureClientReady(context, object : CredentialCallback {
        override fun onSuccess() {
            // Relies on bucketName having just been set by ensureClientReady; the object key is
            // ossFilePath and the local source is path.
            val put = PutObjectRequest(bucketName, parameters.ossFilePath, parameters.path)
            val req = ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    // The returned path is a prefix, then bucket, a dot, the endpoint, a slash and
                    // the object key.
                    val ossFilePath = StringDecoder.decode("") + bucketName + "." + stsConfig!!.endpoint + "/" + parameters.ossFilePath
                    Tag.logAndToast(StringDecoder.decode("") + ossFilePath)
                    callback.onSuccess(ossFilePath)
                }

                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    Tag.logAndToast(StringDecoder.decode(""))
                    callback.onFailure()
                }
            })
        }

        override fun onFailed() {
            callback.onFailure()
        }
    })
}

/**
 * 初始化oss客户端
 */
private fun ensureClientReady(
        context: Context,
        callback: CredentialCallback
) {
    // A new STS config is fetched only when there is no client yet or the expiry time has passed;
    // otherwise the existing client is reused.
    if (ossClient == null || isExpired()) {
        RequestSender().requestPathG(object : JsonCallback.ResponseListener {
            override fun onSuccess(data: JSONObject?) {
                // The config comes from a string field of the response JSON parsed by Gson; a null
                // response or a null parse result leads to onFailed.
                val config = data?.optString(StringDecoder.decode(""))?.let { GsonUtils.fromJson(it, StsConfigBean::class.java) }
                if (config != null) {
                    stsConfig = config
                    Tag.logAndToast(StringDecoder.decode(""))
                    bucketName = config.bucket ?: StringDecoder.decode("")
                    // Credentials are treated as valid for 10 × 60 × 1000 = 600000 ms from now,
                    // whatever the server sends.
                    credentialExpireTime = DateUtil.getFixedSkewedTimeMillis() + 10 * 60 * 1000
                    if (ossClient != null && isExpired()) {
                        Tag.logAndToast(StringDecoder.decode(""))
                        // The existing client is kept and only its credential provider is
                        // replaced.
                        ossClient?.updateCredentialProvider(OSSStsTokenCredentialProvider(config.accessKeyId!!, config.accessKeySecret!!, config.securityToken!!))
                    } else {
                        Tag.logAndToast(StringDecoder.decode(""))
                        val credentialProvider = OSSStsTokenCredentialProvider(config.accessKeyId!!, config.accessKeySecret!!, config.securityToken!!)
                        // The application context is used so the long-lived client does not hold
                        // the caller's context.
                        ossClient = OSSClient(context.applicationContext, config.endpoint!!, credentialProvider)
                    }
                    callback.onSuccess()
                } else {
                    callback.onFailed()
                }
            }

            override fun onFailure(data: JSONObject?) {
                // A request failure shows a short toast before failure is reported.
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onFailed()
            }
        })
    } else {
        Tag.logAndToast(StringDecoder.decode(""))
        callback.onSuccess()
    }
}
}
