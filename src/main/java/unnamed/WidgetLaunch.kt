package unnamed

/** What a tap on the quick-entry widget asks the app to open; it goes with the launch intent. */
object WidgetLaunch {
    enum class Page { category, myProduct, detail }
}
