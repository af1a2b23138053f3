/*
 * Play/pause icon that morphs by a progress value from 0 (play triangle) to 1 (two pause bars). An
 * animator drives the morph through the PROGRESS property. Its setter stores the value and
 * invalidates the drawable, so each frame redraws. Both halves are built into one reused path and
 * filled with a single anti-aliased paint. ThumbAnimatorListener flips checked when a transition
 * ends.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * The icon of PlayPauseView: a play triangle at progress 0 that turns into two pause bars at
 * progress 1.
 */
public final class ThumbDrawable extends Drawable {
    public static final Property<ThumbDrawable, Float> PROGRESS = new Property<ThumbDrawable, Float>(Float.class, "progress") {
        @Override
        public Float get(ThumbDrawable drawable) {
            return drawable.progress;
        }

        @Override
        public void set(ThumbDrawable drawable, Float value) {
            drawable.progress = value;
            // Without this the drawable would not redraw while the animator changes progress.
            drawable.invalidateSelf();
        }
    };

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public boolean checked;
    public float progress;

    public ThumbDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The shape is a centred square a third of the shorter side. For bounds of 90 by 120, size
        // is 30 and the square starts 15 left of the centre.
        float size = Math.min(bounds.width(), bounds.height()) / 3f;
        float left = bounds.exactCenterX() - size / 2f;
        float top = bounds.exactCenterY() - size / 2f;
        // Each half goes from a half triangle (progress 0) to a bar (progress 1)
        float barWidth = size / 3f;
        // The path is reused on every draw, so it is cleared first; otherwise contours from
        // earlier frames would pile up.
        path.reset();
        // At progress 1 with size 30, the first bar spans 0 to 10, the gap 10 to 20 and the second
        // bar 20 to 30. At progress 0 both halves meet at 15.
        float halfRight = left + size / 2f - barWidth * progress / 2f;
        path.moveTo(left, top);
        path.lineTo(halfRight, top + size / 4f * (1 - progress));
        path.lineTo(halfRight, top + size - size / 4f * (1 - progress));
        path.lineTo(left, top + size);
        path.close();
        float secondLeft = left + size / 2f + barWidth * progress / 2f;
        path.moveTo(secondLeft, top + size / 4f * (1 - progress));
        // At progress 0 both right-hand points sit at the mid height, forming the triangle's tip.
        // At progress 1 they reach the top and bottom, squaring off the bar.
        path.lineTo(left + size, top + size / 2f * (1 - progress));
        path.lineTo(left + size, top + size - size / 2f * (1 - progress));
        path.lineTo(secondLeft, top + size - size / 4f * (1 - progress));
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Anti-aliased edges and the empty space around the shape are partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
