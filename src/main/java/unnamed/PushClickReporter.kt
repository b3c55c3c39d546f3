package unnamed

/** Reports a click on one of the app's notifications while the app is running. */
object PushClickReporter {
    fun report() = EventTracker2.send(StringDecoder.decode(""), EventTracker2.props("action" to "push_click"))
}
