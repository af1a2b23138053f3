/*
 * A bitmap transformation that delegates each transform to BitmapTransforms.fitCenter with the
 * pool and the target size, and identifies itself by type alone. All instances are equal, return
 * one fixed hash code and add the same fixed identifier bytes to a disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformationBase {
    public static final byte[] ID_BYTES;

    static {
        // Encoded once with CacheKey.CHARSET, so every cache key update writes identical bytes.
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);
    }

    @Override
    public final Bitmap transform(BitmapRecycler pool, Bitmap bitmap, int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(pool, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
