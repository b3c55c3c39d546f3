package unnamed

/** Asks the main page to show the ad for the page now on top. */
class AppEvent
