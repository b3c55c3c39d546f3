package unnamed

/** A page's views and clicks, with the page and the style it shows (the list pages' events, [EventTracker2]). */
object TrackHelper {
    fun trackPageView(page: String, label: String) = EventTracker2.logPageView(page, label)

    fun trackEvent(page: String, element: String, label: String) = EventTracker2.logClick(page, element, label)
}
