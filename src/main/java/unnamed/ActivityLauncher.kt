package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

// Helpers to launch activity [T], either for regular launches or for results
// (from a context, a fragment or an activity).

// ----- Regular Launch Methods -----

/**
 * Launches activity [T] from a [Context] with the given [Intent], or a new one.
 */
inline fun <reified T : Activity> launch(context: Context, intent: Intent = Intent()) {

    intent.setClass(context, T::class.java)

    context.startActivity(intent)
}

/**
 * Launches activity [T] from a [Fragment] with the given [Intent], or a new one.
 * Does nothing when the fragment is not attached to an activity.
 */
inline fun <reified T : Activity> launchFromFragmentWithIntent(fragment: Fragment, intent: Intent = Intent()) {
    val activity = fragment.activity ?: return
    intent.setClass(activity, T::class.java)
    activity.startActivity(intent)
}

// ----- Launch For Result Methods -----

/**
 * Launches activity [T] for result from an [Activity] with the given [Intent], or a new one.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Activity> launchForResultFromActivity(
    activity: Activity,
    requestCode: Int,
    intent: Intent = Intent()
) {
    intent.setClass(activity, T::class.java)
    activity.startActivityForResult(intent, requestCode)
}

/**
 * Launches activity [T] for result from a [Fragment] with the given [Intent], or a new one.
 * Does nothing when the fragment is not attached to an activity.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Activity> launchForResultFromFragment(
    fragment: Fragment,
    requestCode: Int,
    intent: Intent = Intent()
) {
    val activity = fragment.activity ?: return
    intent.setClass(activity, T::class.java)
    fragment.startActivityForResult(intent, requestCode)
}
