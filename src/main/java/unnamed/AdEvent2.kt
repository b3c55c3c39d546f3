package unnamed

/** Posted on the event bus when the server turns ads on or off. */
data class AdEvent2(val enabled: Boolean)
