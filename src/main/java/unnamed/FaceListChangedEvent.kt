package unnamed

/** The saved faces changed: one was added, or the list was otherwise changed. */
class FaceListChangedEvent(val isAdded: Boolean = false)
