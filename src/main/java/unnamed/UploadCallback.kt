package unnamed

/** Hears how an upload through [OssUploadManager] ended: the file's address, or a failure. */
interface UploadCallback {
    fun onSuccess(url: String)
    fun onFailure()
}
