package unnamed

/** The user's picture list changed; in edit mode its selection is checked again. */
class MinePictureEvent(val isEditable: Boolean = false)
