/*
 * Static one-line wrappers around platform calls: registering broadcast receivers with flags value
 * 4, setting a job's battery-not-low requirement, setting bitmap decode color space options, and
 * clipping a rectangle out of a canvas.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public final class PlatformCompat {
    public static Intent registerReceiver(Context context, BroadcastHost.Receiver receiver, IntentFilter intentFilter) {
        return context.registerReceiver(receiver, intentFilter, 4);
    }

    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing stays registered; the call only returns the current sticky
        // intent that matches the filter, or null.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
