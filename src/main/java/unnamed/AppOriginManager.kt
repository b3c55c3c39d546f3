package unnamed

/** Where the app was opened from, as its pages report it. */
object AppOriginManager {
    enum class Origin(val code: Int) { APP(0), WIDGET(1) }

    private var origin = Origin.APP

    fun setOrigin(origin: Origin) {
        this.origin = origin
    }

    fun getOrigin() = origin
}
