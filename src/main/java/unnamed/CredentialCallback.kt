package unnamed

/** Hears whether [OssUploadManager] got upload credentials from the server. */
interface CredentialCallback {
    fun onSuccess()
    fun onFailed()
}
