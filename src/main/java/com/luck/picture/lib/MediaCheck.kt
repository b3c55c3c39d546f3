/*
 * Runs the dual-face media check as a fixed sequence: read the fragment context, validate the
 * media with prepareMedia, upload it with uploadToOss, then run execBigDataDetect on the upload
 * result. Each failure path finishes the Analytics session opened at the start, tracks a
 * DUAL_FACE_IMG event and calls callback.onFail, then stops. On success, the write-back is handed
 * to mediaCheckDetect, which finishes the session and calls onSuccess.
 */
package com.luck.picture.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.EventTracker3
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 双脸素材检测：校验素材 → 上传 → 检测。成功则在视图生命周期内异步回写
 * `media.detectResponse` 并回调；任一步失败则上报失败事件并回调 onFail。
 */
internal suspend fun mediaCheck(
    scope: CoroutineScope,
    fragment: Fragment,
    param: DualFaceMediaExecHelper.DualFaceParams,
    callback: DualFaceMediaExecHelper.DetectCallback
) {
    // Opens the Analytics session; each failure path below and mediaCheckDetect call
    // Analytics.finish to close it.
    Analytics.start(StringDecoder.decode(""))

    //步骤 1：取 fragment.context；为 null 则上报失败并回调
    val context = fragment.context
    if (fragment.context == null) {
        Analytics.finish()
        EventTracker3.track(
            StringDecoder.decode(""), StringDecoder.decode(""),
            param.getPhotoMode, SceneMapper.sceneName(FunctionScene.DUAL_FACE_IMG),
            StringDecoder.decode(""), SceneMapper.sceneType(FunctionScene.DUAL_FACE_IMG)
        )
        callback.onFail(StringDecoder.decode(""))
        return
    }

    //步骤 2：取素材并校验
    val media = param.localMedia

    if (!prepareMedia(context!!, media)) {
        Analytics.finish()
        EventTracker3.track(
            StringDecoder.decode(""), StringDecoder.decode(""),
            param.getPhotoMode, SceneMapper.sceneName(FunctionScene.DUAL_FACE_IMG),
            StringDecoder.decode(""), SceneMapper.sceneType(FunctionScene.DUAL_FACE_IMG)
        )
        callback.onFail(StringDecoder.decode(""))
        return
    }

    //步骤 3：上传素材，结果为空则失败
    val uploadResult = uploadToOss(context, media, scope)
    // An empty string from uploadToOss counts as a failed upload, so only a non-empty result
    // reaches detection.
    if (uploadResult.isEmpty()) {
        Analytics.finish()
        EventTracker3.track(
            StringDecoder.decode(""), StringDecoder.decode(""),
            param.getPhotoMode, SceneMapper.sceneName(FunctionScene.DUAL_FACE_IMG),
            StringDecoder.decode(""), SceneMapper.sceneType(FunctionScene.DUAL_FACE_IMG)
        )
        callback.onFail(StringDecoder.decode(""))
        return
    }

    //步骤 4：执行检测
    val detectResult = execBigDataDetect(scope, uploadResult)

    // The write-back is launched in the view lifecycle scope, so it is cancelled with the view,
    // and mediaCheck returns without waiting for it. If no view lifecycle owner exists at this
    // moment, the ?. chain skips the launch and neither callback is called here.
    if (detectResult is DualFaceMediaExecHelper.DetectResult.Success) {
        // 在视图生命周期内异步回写检测结果并回调
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope
            ?.launch {

                mediaCheckDetect(
                    media = media,
                    detectResult = detectResult,
                    uploadResult = uploadResult,
                    param = param,
                    callback = callback
                )
            }
    } else {

        // Error results append their msg to a decoded prefix, and any other non-success result
        // gets a message with no detail.
        val reason = when (detectResult) {
            is DualFaceMediaExecHelper.DetectResult.Error -> StringDecoder.decode("") + detectResult.msg
            else -> StringDecoder.decode("")
        }

        Analytics.finish()
        EventTracker3.track(
            StringDecoder.decode(""), StringDecoder.decode(""),
            param.getPhotoMode, SceneMapper.sceneName(FunctionScene.DUAL_FACE_IMG),
            StringDecoder.decode(""), SceneMapper.sceneType(FunctionScene.DUAL_FACE_IMG)
        )
        callback.onFail(reason)
    }
}
