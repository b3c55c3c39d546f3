/*
 * Keeps preview settings set through chained calls and opens one picture full screen. open takes
 * the address at the given position of medias and has the set image loader fill a new ImageView
 * with it. It then shows that view in a full-screen dialog, which closes when the picture is
 * tapped.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment

/** The picture selector's preview page: shows the picture at a position of [medias] over the activity. */
class PreviewSelector private constructor() {
    private var selectEnabled = false
    private var maxSelectNum = 1
    private var previewImage = true
    private var sceneInfo: SelectorSceneInfo? = null
    private var imageLoader: ((Context, String, ImageView) -> Unit)? = null
    var medias: List<String> = emptyList()

    fun setSelectEnabled(enabled: Boolean) = apply { selectEnabled = enabled }
    fun setMaxSelectNum(num: Int) = apply { maxSelectNum = num }
    fun isPreviewImage(enabled: Boolean) = apply { previewImage = enabled }
    fun setSceneInfo(info: SelectorSceneInfo) = apply { sceneInfo = info }
    fun setImageLoader(loader: (Context, String, ImageView) -> Unit) = apply { imageLoader = loader }

    fun open(activity: Activity, fragment: Fragment, position: Int) {
        // A position outside medias opens nothing; for example, position 3 with two addresses
        // returns at once.
        val url = medias.getOrNull(position) ?: return
        val image = ImageView(activity)
        // Without a loader the dialog still opens, showing an empty view.
        imageLoader?.invoke(activity, url, image)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(image)
        image.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun create() = PreviewSelector()
    }
}
