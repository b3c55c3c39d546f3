package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout

/**
 * Loads an image sticker's layers: the material's layer list from the server, then each layer's picture, handed
 * back in stack order with the id of the load (so that the caller can drop a load it no longer waits for).
 */
class ImgStickerLayoutLoader(private val context: Context, private val item: ImgStickerBean, private val id: String) {

    interface LoadCallback {
        fun onLoaded(layouts: List<ImgStickerLayout>, id: String)
    }

    fun load(callback: LoadCallback) {
        WallpaperRepository(null).loadMaterial(item.materialId.orEmpty()) { material ->
            val layouts = material.layoutInfos.sortedBy { it.index }
            Thread {
                layouts.forEach { layout ->
                    layout.bitmap = runCatching { Glide.with(context).asBitmap().load(layout.url).submit().get() }.getOrNull()
                }
                Handler(Looper.getMainLooper()).post { callback.onLoaded(layouts.filter { it.bitmap != null }, id) }
            }.start()
        }
    }
}
