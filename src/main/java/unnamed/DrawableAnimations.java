package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Starts a drawable's animation, when it has one.
 */
public final class DrawableAnimations {

    public static void start(Drawable drawable) {
        // Other drawables are left as they are; null does nothing, since instanceof is false for
        // it.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
