/*
 * Collects static helpers: null-safe equality, hash combining, bitmap size estimates, a lazily
 * created main-thread Handler, conversion of a set to a list without nulls, and a check on width
 * and height.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Set;

public final class MiscUtils {

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] CHAR_BUFFER = new char[64];

    /**
     * Assumes ARGB_8888 when config is null, then uses 2, 8 or 1 bytes per pixel for the listed
     * formats and 4 for all others; for example, 100 by 50 in RGB_565 gives 10000.
     */
    public static int getBitmapByteCount(int w, int h, Bitmap.Config config) {

        int bytesPerPixel;

        if (config == null) {
            config =  Bitmap.Config.ARGB_8888;
        }

        switch (config) {

            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            default:
                bytesPerPixel = 4;
                break;
        }
        return w * h * bytesPerPixel;
    }

    @TargetApi(19)
    public static int getBitmapAllocationSize(Bitmap bitmap) {

        if (bitmap.isRecycled()) {
            String msg = "Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] "
                    + bitmap.getConfig();
            throw new IllegalStateException(msg);
        }

        try {
            // If getAllocationByteCount throws NullPointerException, height times row bytes is
            // used instead.
            return bitmap.getAllocationByteCount();
        }
        catch (NullPointerException e) {
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    public static ArrayList toNonNullList(Set<?> set) {

        // Sized for the whole set; null elements are skipped, so the result may be shorter than
        // the set.
        ArrayList<Object> result = new ArrayList<>(set.size());

        for (Object o : set) {
            if (o != null) {
                result.add(o);
            }
        }

        return result;
    }

    public static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both creating a Handler.
        if (mainHandler == null) {
            synchronized (MiscUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static int combineHash(int previousHash, Object value) {
        // For example, a previous hash of 1 and a null value give 31; a non-null value adds its
        // hashCode instead of 0.
        return 31 * previousHash + (value == null ? 0 : value.hashCode());
    }

    // Integer.MIN_VALUE counts as a valid size
    public static boolean isValidSize(int width, int height) {

        // Any other dimension must be positive: (0, 10) fails and (Integer.MIN_VALUE, 5) passes.
        return !(width <= 0 && width != Integer.MIN_VALUE) && !(height <= 0 && height != Integer.MIN_VALUE);
    }
}
