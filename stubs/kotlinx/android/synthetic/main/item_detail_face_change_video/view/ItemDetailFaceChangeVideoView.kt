/* Stand-in for the output of the kotlin-android-extensions plugin (no longer exists) for layout item_detail_face_change_video. */
package kotlinx.android.synthetic.main.item_detail_face_change_video.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

val View.imgCover: android.widget.ImageView get() = findViewById(R.id.imgCover)
val View.tvSet: android.widget.TextView get() = findViewById(R.id.tvSet)
val View.surfaceView: com.google.android.exoplayer2.ui.StyledPlayerView get() = findViewById(R.id.surfaceView)
