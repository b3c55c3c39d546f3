/*
 * Resumes the detection continuation at once with an Error, without sending any request.
 */
package com.luck.picture.lib

import unnamed.StringDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 检测图片大数据兜底处理
 */
internal fun execBigDataDetectFallback(cont: Continuation<DualFaceMediaExecHelper.DetectResult>) {
    cont.resume(DualFaceMediaExecHelper.DetectResult.Error(StringDecoder.decode("")))
}
