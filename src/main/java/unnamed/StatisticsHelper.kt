package unnamed

/** A result page's own events: shown, and each control clicked, with the page and where the user came from. */
object StatisticsHelper {
    fun trackShow(page: String, source: String) =
        EventTracker2.send(StringDecoder.decode(""), EventTracker2.props("page" to page, "source" to source))

    fun trackClick(page: String, element: String, source: String = "") = EventTracker2.send(
        StringDecoder.decode(""), EventTracker2.props("page" to page, "element" to element, "source" to source)
    )
}
