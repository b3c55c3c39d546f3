package unnamed

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/** The crop a page's background picture is drawn with. */
class ImageTransform : CenterCrop()
