package unnamed;

import android.view.View;

/**
 * View animations of the screens.
 */
public final class ViewAnimator {
    /**
     * Makes the view transparent until fadeIn shows it.
     */
    public static void prepareFadeIn(View view) {
        view.setAlpha(0f);
    }

    /**
     * Fades the view in over 200 ms.
     */
    public static void fadeIn(View view) {
        // ViewPropertyAnimator starts by itself; no start() call is needed.
        view.animate().alpha(1f).setDuration(200L);
    }

    /**
     * Fades the view out, then hides it.
     */
    public static void hide(View view) {
        // The view becomes GONE only when the fade ends, which runs at the default duration.
        view.animate().alpha(0f).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
