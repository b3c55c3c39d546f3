/*
 * Hands the selector's image URLs to Glide, which loads each one into its view.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the picture selector's images with Glide. */
class SelectorImageEngine private constructor() {
    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * The constructor is private, so instances come from this factory.
     */
    companion object {
        @JvmStatic
        fun create() = SelectorImageEngine()
    }
}
