package unnamed

/** Posted when a result has been made. */
class RefreshEvent
