/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout activity_gender_select. */
package kotlinx.android.synthetic.main.activity_gender_select

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Each read repeats findViewById here; the plugin cached views per Activity.
 */
val Activity.imgBoy: android.widget.CheckBox get() = findViewById(R.id.imgBoy)
/**
 * This throws once the fragment has no view, where the plugin's lookup gave null.
 */
val Fragment.imgBoy: android.widget.CheckBox get() = view!!.findViewById(R.id.imgBoy)
val Dialog.imgBoy: android.widget.CheckBox get() = findViewById(R.id.imgBoy)
val View.imgBoy: android.widget.CheckBox get() = findViewById(R.id.imgBoy)
val Activity.imgGirl: android.widget.CheckBox get() = findViewById(R.id.imgGirl)
val Fragment.imgGirl: android.widget.CheckBox get() = view!!.findViewById(R.id.imgGirl)
val Dialog.imgGirl: android.widget.CheckBox get() = findViewById(R.id.imgGirl)
val View.imgGirl: android.widget.CheckBox get() = findViewById(R.id.imgGirl)
val Activity.tvEntrance: android.widget.TextView get() = findViewById(R.id.tvEntrance)
val Fragment.tvEntrance: android.widget.TextView get() = view!!.findViewById(R.id.tvEntrance)
val Dialog.tvEntrance: android.widget.TextView get() = findViewById(R.id.tvEntrance)
val View.tvEntrance: android.widget.TextView get() = findViewById(R.id.tvEntrance)
val Activity.tvPass: android.widget.TextView get() = findViewById(R.id.tvPass)
val Fragment.tvPass: android.widget.TextView get() = view!!.findViewById(R.id.tvPass)
val Dialog.tvPass: android.widget.TextView get() = findViewById(R.id.tvPass)
val View.tvPass: android.widget.TextView get() = findViewById(R.id.tvPass)
