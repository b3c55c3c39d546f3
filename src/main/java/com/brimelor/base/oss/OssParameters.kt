/*
 * Holds mutable metadata for one file to upload to OSS. The id, type, name and path may be null,
 * size starts at 0, and the OSS path and content type start as literal empty strings.
 */
package com.brimelor.base.oss

import java.io.Serializable

class OssParameters : Serializable {
    /**
     * 文件唯一ID
     */
    var id: String? = null

    /**
     * 文件type
     */
    var mimeType: String? = null

    /**
     * 文件名称
     */
    var name: String? = null

    /**
     * 文件SD卡路径
     */
    var path: String? = null

    /**
     * 文件size
     */
    var size: Long = 0

    /**
     * 文件上传OSS服务器的路径
     */
    var ossFilePath: String = ""

    /**
     * 文件上传的ContentType
     */
    var contentType: String = ""
}
