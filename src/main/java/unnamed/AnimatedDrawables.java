package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawables {

    /**
     * Starts the drawable's animation, if it has one.
     */
    public static void start(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
