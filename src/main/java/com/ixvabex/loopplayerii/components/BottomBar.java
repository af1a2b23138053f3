/*
 * Inflates a bottom bar of four text buttons and keeps references to them. A static helper
 * recolors a button and its top icon from the theme for an on or off state. A nested adapter lets
 * callers observe values with a Function1.
 */
package com.ixvabex.loopplayerii.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvabex.loopplayerii.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ExtensionsKt;
import androidx.lifecycle.Observer;

public final class BottomBar extends LinearLayout {

    public final TextView loopButton;

    public final TextView playbackSpeedButton;

    public final TextView pitchButton;

    public final TextView loopCountButton;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view before the lookups, so each findViewById below
        // searches its children; a missing id yields null, and the cast keeps it null.
        inflate(context, R.layout.layout_bottom_bar, this);

        View loopView = findViewById(R.id.loop_button);
        this.loopButton = (TextView) loopView;

        View speedView = findViewById(R.id.playback_speed_button);
        this.playbackSpeedButton = (TextView) speedView;

        View pitchView = findViewById(R.id.pitch_button);
        this.pitchButton = (TextView) pitchView;

        View loopCountView = findViewById(R.id.loop_count_button);
        this.loopCountButton = (TextView) loopCountView;

    }

    /**
     * An enabled button takes colorOnBackground at 60% opacity, and a disabled one takes
     * colorPrimary at full opacity. Whichever color is chosen also tints the top drawable, so text
     * and icon always match.
     */
    public final static void updateButtonState(BottomBar bottomBar, TextView view, boolean isEnabled) {
        int color;
        if (isEnabled) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            color = ExtensionsKt.getThemeColor(context, R.attr.colorOnBackground);
        } else {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            color = ExtensionsKt.getThemeColor(context, R.attr.colorPrimary);
        }
        view.setTextColor(color);
        if (isEnabled) {
            view.setAlpha(0.6f);
        } else {
            view.setAlpha(1.0f);
        }

        Drawable[] compoundDrawables = view.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "view.compoundDrawables");
        // Compound drawables come in left, top, right, bottom order, so index 1 is the top icon;
        // the length check and the null check skip tinting when there is no top drawable.
        Drawable drawable = 1 <= compoundDrawables.length - 1 ? compoundDrawables[1] : null;
        if (drawable != null) {
            drawable.setTint(color);
        }
    }

    /**
     * Wraps a Function1 as an Observer. Equality and hash code follow the wrapped function, so two
     * wrappers of the same function count as one observer when compared.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function1 getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            boolean result = false;

            // Any Observer that is also a FunctionAdapter is compared by its delegate, so wrappers
            // from the other same-shaped classes can match this one; null or any other object is
            // unequal.
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                Function1 otherFunction = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
                result = Intrinsics.areEqual(this.function, otherFunction);
            }

            return result;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }
}
