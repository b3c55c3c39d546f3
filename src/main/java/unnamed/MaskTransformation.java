/*
 * Glide bitmap transformation that cuts a source image to the shape of a drawable resource: the
 * mask is drawn into a pooled ARGB_8888 bitmap of the source's size, then the source is drawn over
 * it with SRC_IN. Equality, hash and disk cache key depend only on maskId, so instances with the
 * same resource share cached results.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.core.content.ContextCompat;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class MaskTransformation extends BitmapTransformation {

    private static final String ID = "jp.wasabeef.glide.transformations.MaskTransformation.1";
    private static final int VERSION = 1;

    /**
     * One Paint shared by all instances, with SRC_IN set once in the static block.
     */
    private static Paint paint = new Paint();

    static {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private int maskId;

    public MaskTransformation(int mDrawableResId) {
        maskId = mDrawableResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation
                && ((MaskTransformation) o).maskId == this.maskId;
    }

    @Override
    public int hashCode() {
        // Depends only on maskId, matching equals; maskId 2 gives -1949385437.
        return -1949385457 + maskId * 10;
    }

    @Override
    public String toString() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Output keeps the source's size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        //noinspection ConstantConditions
        bitmap.setHasAlpha(true);

        Drawable mask = ContextCompat.getDrawable(context.getApplicationContext(), maskId);

        Canvas canvas = new Canvas(bitmap);
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        // SRC_IN keeps source color only where the mask drew, scaling source alpha by mask alpha;
        // areas the mask left transparent stay transparent.
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + maskId).getBytes(Key.CHARSET));
    }

}
