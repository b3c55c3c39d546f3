package unnamed

/** Hears the result of reading a picture as Base64 (`TCFuncUtils.media2Base64`). */
interface Media2Base64Call {
    fun onSuccess(base64: String)
    fun onFailed()
}
