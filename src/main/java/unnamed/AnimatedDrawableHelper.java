package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** Starts an icon's animation; a drawable that is not animated stays as it is. */
public final class AnimatedDrawableHelper {
    private AnimatedDrawableHelper() {
    }

    public static void start(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
