package unnamed

/** Makes the OSS stand-in ask for a new upload token, as an earlier test's token would otherwise be reused. */
fun forgetUploadToken() =
    OssUploadManager::class.java.getDeclaredField("credentialExpireTime").run { isAccessible = true; setLong(null, 0L) }
