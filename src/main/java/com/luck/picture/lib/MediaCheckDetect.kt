/*
 * Completes a successful check. It builds a DetectResponse from the image width, the Success
 * detections and the upload result, stores that response on the media, closes the Analytics
 * session, tracks the event and passes the stored response to onSuccess.
 */
package com.luck.picture.lib

import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import unnamed.Analytics
import unnamed.EventTracker3
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * [mediaCheck] 检测成功后的回写：按图片宽度、检测结果与上传结果构建 `detectResponse`
 * 写回 [media]，上报事件后通过 [callback] 返回该 `detectResponse`。
 *
 * 读取宽度失败（-1）时退回 `media.width`。
 */
internal suspend fun mediaCheckDetect(media: LocalMedia,
                                      detectResult: DualFaceMediaExecHelper.DetectResult,
                                      uploadResult: String,
                                      param: DualFaceMediaExecHelper.DualFaceParams,
                                      callback: DualFaceMediaExecHelper.DetectCallback) {

    val w = readImageWidth(media.cacheFileName)

    // The cast requires a Success result, which is the only kind mediaCheck passes in. A read
    // width of 1200 is used as is, while -1 falls back to media.width, for example 1080.
    media.detectResponse = DetectResponse.fromDetections(
        if (w == -1) media.width else w,
        (detectResult as DualFaceMediaExecHelper.DetectResult.Success).detections,
        uploadResult
    )

    Analytics.finish()
    EventTracker3.track(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        param.getPhotoMode,
        SceneMapper.sceneName(FunctionScene.DUAL_FACE_IMG),
        StringDecoder.decode(""),
        SceneMapper.sceneType(FunctionScene.DUAL_FACE_IMG)
    )
    callback.onSuccess(media.detectResponse)
}
