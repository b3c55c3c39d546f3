package com.brimelor.base.oss

import androidx.annotation.Keep

/** The temporary upload credentials the server hands out: where to upload, and the keys. */
@Keep
class StsConfigBean(
    var endpoint: String? = null,
    var bucket: String? = null,
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
)
