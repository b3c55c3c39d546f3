package unnamed

import android.content.Intent

/** Marks the intents home screen widgets send, so that a page they open knows no main page lies under it. */
object IntentChecker {
    private const val KEY_FROM_WIDGET = "fromWidget"

    fun check(intent: Intent) {
        intent.putExtra(KEY_FROM_WIDGET, true)
    }

    /** Leaving a page a widget opened opens the main page. */
    fun shouldOpenMain(intent: Intent?) = intent?.getBooleanExtra(KEY_FROM_WIDGET, false) == true
}
