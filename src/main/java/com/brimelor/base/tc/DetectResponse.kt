/*
 * Converts big-data detections into a face-detection response. fromDetections turns each detection
 * box into a FaceInfo, records the image width and trims the OSS path. It leaves ImageHeight at 0
 * and selectFaceInfo null.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import com.brimelor.base.bigdata.BigDataCheckPhotoResult
import unnamed.StringDecoder

@Keep
class DetectResponse {
    var FaceInfos: List<FaceInfo>? = null
    var ImageWidth: Int = 0
    var ImageHeight: Int = 0
    var selectFaceInfo: FaceInfo? = null
    var bigDataOssUrl: String = ""

    companion object {
        fun fromDetections(imgWidth: Int, detections: List<BigDataCheckPhotoResult.Detection>, ossPath: String): DetectResponse {
            // Detections with fewer than four location values are skipped
            val faceInfos = detections.mapNotNull {
                // The location holds left, top, right and bottom. For example, [10.5, 20, 110.9,
                // 220] gives x 10, y 20, width 100 and height 200, because toInt truncates toward
                // zero.
                val l = it.location
                if (l.size < 4) return@mapNotNull null
                FaceInfo(
                    l[0].toInt(),
                    l[1].toInt(),
                    (l[2] - l[0]).toInt(),
                    (l[3] - l[1]).toInt(),
                    it.keypoints
                )
            }
            val faceRes = DetectResponse()
            // 设置人脸信息
            faceRes.FaceInfos = faceInfos
            faceRes.ImageWidth = imgWidth
            // Keeps only the text after the first decoded marker. If the marker is absent,
            // substringAfter returns the whole ossPath.
            faceRes.bigDataOssUrl = ossPath.substringAfter(StringDecoder.decode(""))
            return faceRes
        }
    }
}
