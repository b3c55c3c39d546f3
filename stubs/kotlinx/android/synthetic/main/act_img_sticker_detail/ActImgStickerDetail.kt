/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout act_img_sticker_detail. */
package kotlinx.android.synthetic.main.act_img_sticker_detail

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val Activity.tvTabItem: android.widget.TextView get() = findViewById(R.id.tvTabItem)
val Fragment.tvTabItem: android.widget.TextView get() = view!!.findViewById(R.id.tvTabItem)
val Dialog.tvTabItem: android.widget.TextView get() = findViewById(R.id.tvTabItem)
val View.tvTabItem: android.widget.TextView get() = findViewById(R.id.tvTabItem)
val Activity.vTabItem: android.view.View get() = findViewById(R.id.vTabItem)
val Fragment.vTabItem: android.view.View get() = view!!.findViewById(R.id.vTabItem)
val Dialog.vTabItem: android.view.View get() = findViewById(R.id.vTabItem)
val View.vTabItem: android.view.View get() = findViewById(R.id.vTabItem)
val Activity.flBackground: android.widget.FrameLayout get() = findViewById(R.id.flBackground)
val Fragment.flBackground: android.widget.FrameLayout get() = view!!.findViewById(R.id.flBackground)
val Dialog.flBackground: android.widget.FrameLayout get() = findViewById(R.id.flBackground)
val View.flBackground: android.widget.FrameLayout get() = findViewById(R.id.flBackground)
val Activity.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val Fragment.imgBack: android.widget.ImageView get() = view!!.findViewById(R.id.imgBack)
val Dialog.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val View.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val Activity.imgMattingView: android.widget.ImageView get() = findViewById(R.id.imgMattingView)
val Fragment.imgMattingView: android.widget.ImageView get() = view!!.findViewById(R.id.imgMattingView)
val Dialog.imgMattingView: android.widget.ImageView get() = findViewById(R.id.imgMattingView)
val View.imgMattingView: android.widget.ImageView get() = findViewById(R.id.imgMattingView)
val Activity.tbCategory: android.view.View get() = findViewById(R.id.tbCategory)
val Fragment.tbCategory: android.view.View get() = view!!.findViewById(R.id.tbCategory)
val Dialog.tbCategory: android.view.View get() = findViewById(R.id.tbCategory)
val View.tbCategory: android.view.View get() = findViewById(R.id.tbCategory)
val Activity.tvAddImage: android.widget.TextView get() = findViewById(R.id.tvAddImage)
val Fragment.tvAddImage: android.widget.TextView get() = view!!.findViewById(R.id.tvAddImage)
val Dialog.tvAddImage: android.widget.TextView get() = findViewById(R.id.tvAddImage)
val View.tvAddImage: android.widget.TextView get() = findViewById(R.id.tvAddImage)
val Activity.tvConfirm: com.noober.background.view.BLTextView get() = findViewById(R.id.tvConfirm)
val Fragment.tvConfirm: com.noober.background.view.BLTextView get() = view!!.findViewById(R.id.tvConfirm)
val Dialog.tvConfirm: com.noober.background.view.BLTextView get() = findViewById(R.id.tvConfirm)
val View.tvConfirm: com.noober.background.view.BLTextView get() = findViewById(R.id.tvConfirm)
val Activity.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpImage)
val Fragment.vpImage: androidx.viewpager2.widget.ViewPager2 get() = view!!.findViewById(R.id.vpImage)
val Dialog.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpImage)
val View.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpImage)
