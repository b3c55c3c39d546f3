package unnamed

/** A page's views and clicks, with the page and the style it shows. */
object TrackHelper {
    fun trackPageView(page: String, label: String) =
        EventTracker2.send(page, EventTracker2.props("action" to "view", "label" to label))

    fun trackEvent(page: String, element: String, label: String) =
        EventTracker2.send(page, EventTracker2.props("action" to "click", "element" to element, "label" to label))
}
