package unnamed

/** In debug builds, the app hands its remote switches to the debug tools through this listener. */
object DebugHooks {

    interface DebugListener {
        fun isEnabled(): Boolean
        fun isFlagSet(): Boolean
    }

    private var listener: DebugListener? = null

    fun setListener(listener: DebugListener) {
        this.listener = listener
    }
}
