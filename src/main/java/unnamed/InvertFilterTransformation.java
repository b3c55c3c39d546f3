/*
 * Glide transformation that inverts image colours through a GPUImage filter.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

public class InvertFilterTransformation extends GPUFilterTransformation {

    /**
     * Part of the cache id, so bumping it changes the disk cache keys of transformed images.
     */
    private static final int version = 1;
    private static final String transformationId =
            "jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation." + version;

    public InvertFilterTransformation() {
        super(new GPUImageColorInvertFilter());
    }

    /**
     * Every instance is equal to every other because the filter has no parameters, which lets
     * Glide reuse cached results.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof InvertFilterTransformation;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(transformationId.getBytes(Key.CHARSET));
    }

    /**
     * Fixed value, consistent with equals treating all instances as equal.
     */
    @Override
    public int hashCode() {
        return 2014901395;
    }

    @Override
    public String toString() {
        return "InvertFilterTransformation()";
    }
}
