/*
 * Applies XML-declared button drawable and tint attributes to a CompoundButton, and reapplies
 * stored tint to its button drawable. loadFromAttributes reads a styled attribute set and tries
 * the drawable resource at index 1. If that attribute is absent, is zero or is not found, it falls
 * back to index 0, then forwards any tint list and mode through ButtonTintCompat. applyButtonTint
 * reads the tint fields and their has flags, and sets a mutated, tinted drawable back on the
 * button.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonHelper {
    public final CompoundButton button;
    /**
     * Read by applyButtonTint only when hasButtonTint is set; the flag, not a null check, decides
     * whether this list is applied.
     */
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean hasCustomTint;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    /**
     * Returns early when the button has no drawable. When neither has flag is set, the drawable is
     * left untouched and unmutated.
     */
    public final void applyButtonTint() {
        Drawable drawable = ButtonDrawableCompat.getButtonDrawable(this.button);
        if (drawable == null) {
            return;
        }
        if (this.hasButtonTint || this.hasButtonTintMode) {
            // mutate() keeps the tint from spreading to other drawables that share the same
            // constant state.
            Drawable drawableMutate = drawable.mutate();
            if (this.hasButtonTint) {
                DrawableTint.Impl.setTintList(drawableMutate, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableTint.Impl.setTintMode(drawableMutate, this.buttonTintMode);
            }
            // A stateful drawable is given the button's current drawable state, so the new tint
            // shows the right color at once instead of after the next state change.
            if (drawableMutate.isStateful()) {
                drawableMutate.setState(this.button.getDrawableState());
            }
            // Setting the drawable back makes the button use the mutated, tinted instance.
            this.button.setButtonDrawable(drawableMutate);
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        CompoundButton compoundButton = this.button;
        Context context = compoundButton.getContext();
        int[] attrs = Lists.COMPOUND_BUTTON_ATTRS;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, attrs, defStyleAttr);
        // Receives the same attrs array, typed array and default style attribute that the reads
        // below use.
        ViewCompatHelper.saveAttributeData(compoundButton, compoundButton.getContext(), attrs, attributeSet, attributes.typedArray, defStyleAttr);
        try {
            // Cleared on every path where the index 1 drawable is not applied: attribute missing,
            // resource id 0, or Resources.NotFoundException.
            boolean buttonDrawableLoaded = true;
            if (attributes.hasValue(1)) {
                int resId = attributes.getResourceId(1, 0);
                if (resId != 0) {
                    try {
                        compoundButton.setButtonDrawable(Lists.getDrawable(compoundButton.getContext(), resId));
                    } catch (Resources.NotFoundException unused) {
                        buttonDrawableLoaded = false;
                    }
                } else {
                    buttonDrawableLoaded = false;
                }
            } else {
                buttonDrawableLoaded = false;
            }
            // Index 0 is read only as a fallback. A zero id there leaves the button's current
            // drawable unchanged.
            if (!buttonDrawableLoaded && attributes.hasValue(0)) {
                int fallbackResId = attributes.getResourceId(0, 0);
                if (fallbackResId != 0) {
                    compoundButton.setButtonDrawable(Lists.getDrawable(compoundButton.getContext(), fallbackResId));
                }
            }
            if (attributes.hasValue(2)) {
                ButtonTintCompat.setButtonTintList(compoundButton, attributes.getColorStateList(2));
            }
            if (attributes.hasValue(3)) {
                // A missing int at index 3 reads as -1, and parseTintMode is given null as its
                // default mode.
                ButtonTintCompat.setButtonTintMode(compoundButton, DrawableUtilsCompat.parseTintMode(attributes.getInt(3, -1), null));
            }
        } finally {
            // Runs in finally, so the attributes are recycled even when loading the fallback
            // drawable throws.
            attributes.recycle();
        }
    }
}
