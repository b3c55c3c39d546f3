package unnamed

/** What a VIP/unlock dialog tells the page that opened it; a page overrides only what it needs. */
interface FragmentCallback {
    fun onGranted() = onVipGranted()
    fun onVipGranted() {}
    fun onUnlock() {}
    fun onSuccess() {}
    fun onComplete() {}
    fun onDismissed() {}
    fun close() {}
}
