/*
 * Bitmap and file helpers. createThumbnail chains the others: decodeSampledBitmap loads a
 * down-sampled image, scaleBitmap stretches it to a square of its longer side, and blurBitmap
 * blurs that square. overlayCentered then draws the sharp original over the blurred square, and a
 * final scaleBitmap sizes the result to 2048x2048. The remaining methods copy files, save JPEGs,
 * round corners and center-crop a TextureView. None of them keep any state between calls.
 */
package unnamed

import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.renderscript.RSRuntimeException
import android.text.TextUtils
import android.view.TextureView
import com.blankj.utilcode.util.SPUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    @JvmField
    val defaultValue: String = StringDecoder.decode("")

    @Throws(IOException::class)
    fun copyFile(path1: String?, path2: String?): Boolean {
        // Null paths throw at the !! checks. If the target already exists, the method returns true
        // without copying anything.
        if (!fileExists(path1!!)) {
            return false
        }
        if (fileExists(path2!!)) {
            return true
        }

        val readFis = FileInputStream(File(path1))
        val buffer = ByteArray(1024)
        val writeFis = FileOutputStream(File(path2))
        var length = readFis.read(buffer)
        while (length != -1) {
            writeFis.write(buffer, 0, length)
            length = readFis.read(buffer)
        }

        readFis.close()
        writeFis.close()
        return true
    }

    fun createThumbnail(context: Context, path: String?): Bitmap? {
        val srcBitmap = decodeSampledBitmap(path) ?: return null
        // Trace: a 3000x1000 file decodes at sample size 2 to 1500x500, so width is 1500. The
        // background is then a 1500x1500 blurred stretch, with the sharp image centered at top
        // 500. The result is finally scaled to 2048x2048.
        val width = if (srcBitmap.width > srcBitmap.height) {
            srcBitmap.width
        } else {
            srcBitmap.height
        }
        val dstBitmap1 = scaleBitmap(srcBitmap, width, width)
        val dstBitmap2 = blurBitmap(context, dstBitmap1, 80) ?: return null
        val dstBitmap3 = overlayCentered(dstBitmap2, srcBitmap) ?: return null
        val dstBitmap4 = scaleBitmap(dstBitmap3, 2048, 2048)
        // scaleBitmap never returns null, so the intermediate bitmaps are always recycled here.
        if (dstBitmap4 != null) {
            dstBitmap1?.recycle()
            dstBitmap2.recycle()
            srcBitmap.recycle()
        }
        return dstBitmap4
    }

    fun getSpUtils(): SPUtils {
        return SPUtils.getInstance()
    }

    /**
     * Detect whether local file exists
     */
    fun fileExists(path: String): Boolean {
        val file = File(path)
        return file.exists()
    }

    fun loadRoundedBitmap(bitmapPath: String, cornerRadius: Float): Bitmap {
        val bitmapOptions = BitmapFactory.Options()
        // With inScaled off, the image keeps its pixel size rather than being scaled for screen
        // density. The file must decode, because its width is read without a null check.
        bitmapOptions.inScaled = false

        val bitmap = BitmapFactory.decodeFile(bitmapPath, bitmapOptions)
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val src = Rect(0, 0, bitmap.width, bitmap.height)
        val dst = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(dst)

        paint.isAntiAlias = true

        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

        // With SRC_IN, the image shows only where the black rounded rectangle was drawn, which
        // leaves the corners transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, src, dst, paint)
        return output
    }

    fun scaleBitmap(origin: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        val scaleWidth = newWidth * 1.0f / width
        val scaleHeight = newHeight * 1.0f / height
        matrix.postScale(scaleWidth, scaleHeight, 0f, 0f)
        // RGB_565 has no alpha. Each axis is scaled on its own, so the aspect ratio changes when
        // the target ratio differs: 1500x500 to 1500x1500 stretches y by 3.
        val newBM = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(newBM)
        canvas.drawBitmap(origin, matrix, Paint())
        return newBM
    }

    fun blurBitmap(context: Context, sentBitmap: Bitmap?, radius: Int): Bitmap? {
        if (sentBitmap == null) {
            return null
        }
        // RenderScript blur is used from API 18 on. If it throws RSRuntimeException, the software
        // FastBlur runs instead.
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                RSBlur.blur(context, sentBitmap, radius)
            } catch (e: RSRuntimeException) {
                FastBlur.blur(sentBitmap, radius, true)
            }

        } else {
            FastBlur.blur(sentBitmap, radius, true)
        }
        return bitmap
    }

    fun applyCenterCropTransform(textureView: TextureView, viewWidth: Float, viewHeight: Float, picWidth: Float, picHeight: Float) {
        try {
            val matrix = Matrix()
            val scaleX = viewWidth / picWidth
            val scaleY = viewHeight / picHeight

            // A TextureView stretches its content to fill the view. This scale undoes that
            // stretch, so the image returns to its own proportions.
            matrix.postScale(picWidth / viewWidth, picHeight / viewHeight)

            // Scales by the larger ratio so the picture covers the view, then centers the
            // overflow. For a 1080x1920 view and a 1920x1080 picture, the scale is 1.78 and the x
            // offset is (1080-3413)/2.
            if (scaleX < scaleY) {
                matrix.preScale(scaleY, scaleY)
                matrix.postTranslate((viewWidth - picWidth * scaleY) / 2, 0f)
            } else {
                matrix.preScale(scaleX, scaleX)
                matrix.postTranslate(0f, (viewHeight - picHeight * scaleX) / 2)
            }

            textureView.setTransform(matrix)
            textureView.postInvalidate()
        } catch (e: Exception) {
        }
    }

    fun decodeSampledBitmap(path: String?): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inScaled = false

        val options1 = BitmapFactory.Options()
        // This first pass reads only the dimensions; no pixels are decoded.
        options1.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options1)

        // The sample size is the longer side divided by 2048, with integer division, and never
        // less than 2. A 5000px side gives 2; a 7000px side gives 3.
        if (options1.outHeight > 2048 || options1.outWidth > 2048) {
            val size = if (options1.outHeight > options1.outWidth) {
                options1.outHeight / 2048
            } else {
                options1.outWidth / 2048
            }

            if (size > 2) {
                options.inSampleSize = size
            } else {
                options.inSampleSize = 2
            }
        }
        return BitmapFactory.decodeFile(path, options)
    }

    @Throws(IOException::class)
    fun saveBitmapAsJpeg(bmp: Bitmap, path: String, name: String): Boolean {
        val parentDir = File(path)
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }

        val newFile = File(path, name)
        // An existing file counts as success and is not overwritten. Otherwise the result is
        // whatever compress reports, at JPEG quality 100.
        if (newFile.exists()) {
            return true
        }

        val out = FileOutputStream(newFile)
        val result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()

        return result
    }

    fun overlayCentered(background: Bitmap?, foreground: Bitmap?): Bitmap? {
        if (background == null || foreground == null) {
            return null
        }
        val bgWidth = background.width
        val bgHeight = background.height
        val newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)

        canvas.drawBitmap(background, 0f, 0f, null)

        val overlayWidth = foreground.width
        val overlayHeight = foreground.height

        val left: Float
        val top: Float
        // When the background is taller than the foreground is wide, the foreground is centered
        // horizontally at the top. Otherwise it is centered vertically at the left edge.
        if (background.height > foreground.width) {
            top = 0f
            left = (bgWidth - overlayWidth) / 2.0f
        } else {
            top = (bgHeight - overlayHeight) / 2.0f
            left = 0f
        }

        canvas.drawBitmap(foreground, left, top, null)
        canvas.save()
        canvas.restore()

        return newBitmap
    }
}
