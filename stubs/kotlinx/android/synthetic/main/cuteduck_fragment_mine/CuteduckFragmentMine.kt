/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout cuteduck_fragment_mine. */
package kotlinx.android.synthetic.main.cuteduck_fragment_mine

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * Every read reruns findViewById here; the plugin cached found views for each Activity and
 * Fragment.
 */
val Activity.appCodeView: com.brimelor.wallpaper.base.custom.CaseNumberTextView get() = findViewById(R.id.appCodeView)
/**
 * When the fragment has no view, view!! throws here instead of giving null as the plugin did.
 */
val Fragment.appCodeView: com.brimelor.wallpaper.base.custom.CaseNumberTextView get() = view!!.findViewById(R.id.appCodeView)
val Dialog.appCodeView: com.brimelor.wallpaper.base.custom.CaseNumberTextView get() = findViewById(R.id.appCodeView)
val View.appCodeView: com.brimelor.wallpaper.base.custom.CaseNumberTextView get() = findViewById(R.id.appCodeView)
val Activity.clAgreement: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clAgreement)
val Fragment.clAgreement: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clAgreement)
val Dialog.clAgreement: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clAgreement)
val View.clAgreement: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clAgreement)
val Activity.clPrivacy: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clPrivacy)
val Fragment.clPrivacy: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clPrivacy)
val Dialog.clPrivacy: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clPrivacy)
val View.clPrivacy: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clPrivacy)
val Activity.clSetting: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clSetting)
val Fragment.clSetting: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById(R.id.clSetting)
val Dialog.clSetting: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clSetting)
val View.clSetting: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.clSetting)
