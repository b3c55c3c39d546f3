/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout act_img_sticker_detail. */
package kotlinx.android.synthetic.main.act_img_sticker_detail

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/**
 * There is no view cache here: each read looks the view up again, unlike the plugin's cached
 * Activity and Fragment properties. Code that reads these properties often therefore repeats the
 * search of the layout.
 */
val Activity.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
/**
 * The view!! makes a read outside the Fragment's view lifetime throw, while the plugin's property
 * gave null there.
 */
val Fragment.imgBack: android.widget.ImageView get() = view!!.findViewById(R.id.imgBack)
val Dialog.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val View.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val Activity.flStickerRoot: android.widget.FrameLayout get() = findViewById(R.id.flStickerRoot)
val Fragment.flStickerRoot: android.widget.FrameLayout get() = view!!.findViewById(R.id.flStickerRoot)
val Dialog.flStickerRoot: android.widget.FrameLayout get() = findViewById(R.id.flStickerRoot)
val View.flStickerRoot: android.widget.FrameLayout get() = findViewById(R.id.flStickerRoot)
val Activity.flBackground: android.widget.FrameLayout get() = findViewById(R.id.flBackground)
val Fragment.flBackground: android.widget.FrameLayout get() = view!!.findViewById(R.id.flBackground)
val Dialog.flBackground: android.widget.FrameLayout get() = findViewById(R.id.flBackground)
val View.flBackground: android.widget.FrameLayout get() = findViewById(R.id.flBackground)
val Activity.imgMattingView: com.brimelor.base.view.stickerview.ImageMattingView get() = findViewById(R.id.imgMattingView)
val Fragment.imgMattingView: com.brimelor.base.view.stickerview.ImageMattingView get() = view!!.findViewById(R.id.imgMattingView)
val Dialog.imgMattingView: com.brimelor.base.view.stickerview.ImageMattingView get() = findViewById(R.id.imgMattingView)
val View.imgMattingView: com.brimelor.base.view.stickerview.ImageMattingView get() = findViewById(R.id.imgMattingView)
val Activity.tbCategory: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tbCategory)
val Fragment.tbCategory: com.google.android.material.tabs.TabLayout get() = view!!.findViewById(R.id.tbCategory)
val Dialog.tbCategory: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tbCategory)
val View.tbCategory: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tbCategory)
val Activity.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpImage)
val Fragment.vpImage: androidx.viewpager2.widget.ViewPager2 get() = view!!.findViewById(R.id.vpImage)
val Dialog.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpImage)
val View.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vpImage)
val Activity.tvAddImage: android.widget.TextView get() = findViewById(R.id.tvAddImage)
val Fragment.tvAddImage: android.widget.TextView get() = view!!.findViewById(R.id.tvAddImage)
val Dialog.tvAddImage: android.widget.TextView get() = findViewById(R.id.tvAddImage)
val View.tvAddImage: android.widget.TextView get() = findViewById(R.id.tvAddImage)
val Activity.tvConfirm: com.noober.background.view.BLTextView get() = findViewById(R.id.tvConfirm)
val Fragment.tvConfirm: com.noober.background.view.BLTextView get() = view!!.findViewById(R.id.tvConfirm)
val Dialog.tvConfirm: com.noober.background.view.BLTextView get() = findViewById(R.id.tvConfirm)
val View.tvConfirm: com.noober.background.view.BLTextView get() = findViewById(R.id.tvConfirm)
