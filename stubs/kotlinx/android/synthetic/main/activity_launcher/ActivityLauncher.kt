/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout activity_launcher. */
package kotlinx.android.synthetic.main.activity_launcher

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each read finds the view afresh here; the plugin cached views per Activity.
 */
val Activity.flLaunch4Ad: android.widget.FrameLayout get() = findViewById(R.id.flLaunch4Ad)
/**
 * No view yet means an exception here, not null as the plugin gave.
 */
val Fragment.flLaunch4Ad: android.widget.FrameLayout get() = view!!.findViewById(R.id.flLaunch4Ad)
val Dialog.flLaunch4Ad: android.widget.FrameLayout get() = findViewById(R.id.flLaunch4Ad)
val View.flLaunch4Ad: android.widget.FrameLayout get() = findViewById(R.id.flLaunch4Ad)
val Activity.llLaunchAd: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.llLaunchAd)
val Fragment.llLaunchAd: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.llLaunchAd)
val Dialog.llLaunchAd: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.llLaunchAd)
val View.llLaunchAd: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.llLaunchAd)
val Activity.progressLaunch: com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar get() = findViewById(R.id.progressLaunch)
val Fragment.progressLaunch: com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar get() = view!!.findViewById(R.id.progressLaunch)
val Dialog.progressLaunch: com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar get() = findViewById(R.id.progressLaunch)
val View.progressLaunch: com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar get() = findViewById(R.id.progressLaunch)
