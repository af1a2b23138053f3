/*
 * Small view helpers. applyAnimationPreset maps a preset name to one ViewAnimator fade call with a
 * fixed duration and offset. setupClickableButton makes an ImageButton clickable and focusable and
 * attaches touch feedback. setViewHidden switches a view between shown and removed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class ViewAnimations {
    /**
     * Unknown names fall to default and do nothing, and a null str throws NullPointerException, as
     * any switch on a String does.
     */
    public static final void applyAnimationPreset(ViewGroup viewGroup, String str) {
        switch (str) {
            // These four differ only in duration, from 300 to 600 ms, and all use a 4dp offset.
            // The plain fade_in_from_end uses 200 ms and 10dp.
            case "fade_in_from_end_300":
                ViewAnimator.fadeInFromEnd(viewGroup, 300L, StringUtils.dpToPx(4));
                break;
            case "fade_in_from_end_400":
                ViewAnimator.fadeInFromEnd(viewGroup, 400L, StringUtils.dpToPx(4));
                break;
            case "fade_in_from_end_500":
                ViewAnimator.fadeInFromEnd(viewGroup, 500L, StringUtils.dpToPx(4));
                break;
            case "fade_in_from_end_600":
                ViewAnimator.fadeInFromEnd(viewGroup, 600L, StringUtils.dpToPx(4));
                break;
            // A name with no number uses 200 ms. A numeric suffix gives the duration in
            // milliseconds, so fade_in_500 runs for 500 ms.
            case "fade_in":
                ViewAnimator.fadeIn(viewGroup, 200L);
                break;
            case "fade_in_from_end":
                ViewAnimator.fadeInFromEnd(viewGroup, 200L, StringUtils.dpToPx(10));
                break;
            case "fade_in_300":
                ViewAnimator.fadeIn(viewGroup, 300L);
                break;
            case "fade_in_400":
                ViewAnimator.fadeIn(viewGroup, 400L);
                break;
            case "fade_in_500":
                ViewAnimator.fadeIn(viewGroup, 500L);
                break;
            case "fade_in_600":
                ViewAnimator.fadeIn(viewGroup, 600L);
                break;
            case "fade_in_from_up":
                // The 10dp offset is passed as a negative float, unlike the positive int offsets
                // of the from-end presets.
                ViewAnimator.fadeInFromTop(viewGroup, 200L, -(float) StringUtils.dpToPx(10));
                break;
            case "fade_in_from_up_300":
                ViewAnimator.fadeInFromTop(viewGroup, 300L, -(float) StringUtils.dpToPx(10));
                break;
            case "fade_in_from_up_400":
                ViewAnimator.fadeInFromTop(viewGroup, 400L, -(float) StringUtils.dpToPx(10));
                break;
            case "fade_in_from_up_500":
                ViewAnimator.fadeInFromTop(viewGroup, 500L, -(float) StringUtils.dpToPx(10));
                break;
            case "fade_in_from_up_600":
                ViewAnimator.fadeInFromTop(viewGroup, 600L, -(float) StringUtils.dpToPx(10));
                break;
            default:
                break;
        }
    }

    public static final void setupClickableButton(ImageButton imageButton) {
        imageButton.setClickable(true);
        imageButton.setFocusable(true);
        ViewAnimator.attachTouchListener(imageButton, new TouchFeedbackListener(imageButton));
    }

    public static final void setViewHidden(View view, boolean z) {
        // 8 and 0 are View.GONE and View.VISIBLE, so hiding removes the view from layout instead
        // of keeping its space.
        view.setVisibility(z ? 8 : 0);
    }
}
