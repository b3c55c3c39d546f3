package unnamed

/** Hears a confirmation dialog: confirmed, or its result (false when declined). */
interface Listener2 {
    fun onConfirm()
    fun onResult(success: Boolean)
}
