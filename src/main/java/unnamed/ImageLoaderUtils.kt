/*
 * Loads images into an ImageView through Glide. The rounded loaders center-crop and round the
 * corners at high priority. The adaptive and placeholder loaders pick a drawable load, a
 * WebP-aware load or a disk-cached bitmap load by how the URL starts. The extensions and the
 * ImageLoaderUtils object only forward to the top-level functions.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Treats url as a local file path by wrapping it in File.
 */
fun loadRoundedUrl(view: ImageView, url: String, radius: Int) {
  val options = RequestOptions()
      .transform(CenterCrop(), RoundedCornersTransformation(radius, 0))
      .priority(Priority.HIGH)

  Glide.with(view.context)
      .asBitmap()
      .load(File(url))
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .apply(options)
      .into(view)
}

fun loadAdaptiveUrl(view: ImageView, url: String, radius: Int) {
  val options = RequestOptions()
      .transform(CenterCrop(), RoundedCornersTransformation(radius, 0))
      .priority(Priority.HIGH)
  // The prefixes are checked in order, so if both match, the first branch wins.
  when {
    // asDrawable keeps whatever drawable Glide decodes instead of forcing a bitmap, and no disk
    // strategy is set here.
    url.startsWith(StringDecoder.decode(""))  -> {
      Glide.with(view.context)
          .asDrawable()
          .load(url)
          .apply(options)
          .into(view)
    }
    // optionalTransform center-crops WebP drawables and is skipped, not failed, for other resource
    // types.
    url.startsWith(StringDecoder.decode("")) -> {
      Glide.with(view.context)
          .load(url)
          .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
          .apply(options)
          .into(view)
    }
    else                 -> {
      // Any other URL becomes a static bitmap, with both source and result cached on disk.
      Glide.with(view.context)
          .asBitmap()
          .load(url)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .apply(options)
          .into(view)
    }
  }
}

/**
 * The caller supplies every option, and this only adds bitmap decoding and full disk caching.
 */
fun loadResWithOptions(view: ImageView, resId: Int, options: RequestOptions) {
  Glide.with(view.context)
      .asBitmap()
      .load(resId)
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .apply(options)
      .into(view)
}

fun loadRoundedRes(view: ImageView, resId: Int, radius: Int) {
  val options = RequestOptions()
      .transform(CenterCrop(), RoundedCornersTransformation(radius, 0))
      .priority(Priority.HIGH)

  Glide.with(view.context)
      .asBitmap()
      .load(resId)
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .apply(options)
      .into(view)
}


/**
 * A zero id is skipped, so it means no placeholder or error image. No transform is set, though the
 * WebP branch still center-crops.
 */
fun loadWithPlaceholders(view: ImageView, url: String, placeholderRes: Int = 0, errorRes: Int = 0) {
  var options = RequestOptions()
  if (placeholderRes != 0) {
    options = options.placeholder(placeholderRes)
  }
  if (errorRes != 0) {
    options = options.error(errorRes)
  }
  options = options.priority(Priority.HIGH)

  when {
    url.startsWith(StringDecoder.decode(""))  -> {
      Glide.with(view.context)
          .asDrawable()
          .load(url)
          .apply(options)
          .into(view)
    }
    url.startsWith(StringDecoder.decode("")) -> {
      Glide.with(view.context)
          .load(url)
          .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
          .apply(options)
          .into(view)
    }
    else                 -> {
      Glide.with(view.context)
          .asBitmap()
          .load(url)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .apply(options)
          .into(view)
    }
  }
}

fun ImageView.loadRoundImage(path: String, radius: Int) = loadRoundedUrl(this, path, radius)
/**
 * radius defaults to 0, which keeps square corners but still center-crops.
 */
fun ImageView.loadImage(path: String, radius: Int = 0) = loadAdaptiveUrl(this, path, radius)
fun ImageView.loadAdaptiveImage(url: String, radius: Int) = loadAdaptiveUrl(this, url, radius)
/**
 * JvmName keeps this extension apart from the top-level loadWithPlaceholders, which has the same
 * JVM signature.
 */
@JvmName("loadWithPlaceholdersInto")
fun ImageView.loadWithPlaceholders(url: String, placeholderRes: Int = 0, errorRes: Int = 0) =
    loadWithPlaceholders(this, url, placeholderRes, errorRes)
/**
 * A plain load with no placeholder, error image or transform.
 */
fun loadImage(view: ImageView, url: String) = loadWithPlaceholders(view, url)

/** The same loaders called as `ImageLoaderUtils.x(...)`. */
object ImageLoaderUtils {
  fun loadAdaptiveUrl(view: ImageView, url: String, radius: Int) = unnamed.loadAdaptiveUrl(view, url, radius)
  fun loadRoundedUrl(view: ImageView, url: String, radius: Int) = unnamed.loadRoundedUrl(view, url, radius)
  fun loadWithPlaceholders(view: ImageView, url: String, placeholderRes: Int = 0, errorRes: Int = 0) =
      unnamed.loadWithPlaceholders(view, url, placeholderRes, errorRes)
}
