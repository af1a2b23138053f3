/*
 * Keeps a check mark tint list and mode for a CheckedTextView and applies them to its check mark
 * drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewHelper {
    public final CheckedTextView view;
    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * These flags record whether a tint was set at all, so a tint explicitly set to null is still
     * applied.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public boolean pendingUpdate;

    public CheckedTextViewHelper(CheckedTextView view) {
        this.view = view;
    }

    public final void applyCheckMarkTint() {
        Drawable checkMarkDrawable = this.view.getCheckMarkDrawable();
        // Does nothing when there is no drawable or when neither tint was set.
        if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // mutate gives this view its own drawable state, so tinting does not change other
            // users of the same drawable.
            Drawable tinted = checkMarkDrawable.mutate();
            if (this.hasTintList) {
                DrawableTinting.Impl.setTintList(tinted, this.checkMarkTintList);
            }

            if (this.hasTintMode) {
                DrawableTinting.Impl.setTintMode(tinted, this.checkMarkTintMode);
            }

            // A stateful tint needs the view's current state to pick its color.
            if (tinted.isStateful()) {
                tinted.setState(this.view.getDrawableState());
            }

            // Setting the mutated drawable back makes the view use the tinted copy.
            this.view.setCheckMarkDrawable(tinted);
        }
    }
}
