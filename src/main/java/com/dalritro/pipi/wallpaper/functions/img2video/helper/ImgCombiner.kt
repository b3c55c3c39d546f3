/*
 * Joins two image files side by side in one JPEG. Each is scaled to the taller picture's height
 * with its aspect ratio kept, and the result is written to a new timestamped file in the cache
 * directory.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream

/** Puts two pictures side by side in one (both scaled to the taller one's height), saved in the app's cache. */
object ImgCombiner {
    fun combine(context: Context, firstPath: String, secondPath: String): File {
        // A path BitmapFactory cannot decode gives null, and reading its height then throws.
        val first = BitmapFactory.decodeFile(firstPath)
        val second = BitmapFactory.decodeFile(secondPath)
        val height = maxOf(first.height, second.height)
        val firstWidth = first.width * height / first.height
        // Widths scale with integer division: 400x800 and 300x400 give height 800 and widths 400
        // and 600, for a 1000x800 picture.
        val secondWidth = second.width * height / second.height
        val combined = Bitmap.createBitmap(firstWidth + secondWidth, height, Bitmap.Config.ARGB_8888)
        Canvas(combined).apply {
            drawBitmap(Bitmap.createScaledBitmap(first, firstWidth, height, true), 0f, 0f, null)
            drawBitmap(Bitmap.createScaledBitmap(second, secondWidth, height, true), firstWidth.toFloat(), 0f, null)
        }
        val file = File(context.cacheDir, "i2v_combined_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { combined.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
