package unnamed

/** The picker's and face check's event reports: the values in the order given, sent through [EventTracker2]. */
object EventTracker3 {

    @JvmStatic fun track(eventName: String, vararg values: Any?) {
        EventTracker2.send(eventName, EventTracker2.props(*values.mapIndexed { i, v -> "p${i + 1}" to v }.toTypedArray()))
    }

    @JvmStatic fun trackEvent(eventName: String, vararg values: Any?) = track(eventName, *values)

    @JvmStatic fun trackImageCheckFailApitSY(vararg values: Any?) = track(StringDecoder.decode(""), *values)
}
