package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Flips the thumb's checked state once its transition has run.
 */
public final class ThumbAnimatorListener extends AnimatorListenerAdapter {
    public final ThumbDrawable thumbDrawable;

    public ThumbAnimatorListener(ThumbDrawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation toggles the state rather than setting it. onAnimationEnd also runs for a
        // cancelled animation, so a cancel flips it too.
        thumbDrawable.checked = !thumbDrawable.checked;
    }
}
