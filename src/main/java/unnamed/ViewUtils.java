package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Reading a custom view's attributes, and row behaviour. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String readString(View view, AttributeSet attrs, int[] styleable, int index, String defaultValue) {
        TypedArray values = view.getContext().obtainStyledAttributes(attrs, styleable);
        String value = values.getString(index);
        values.recycle();
        return value != null ? value : defaultValue;
    }

    public static boolean readBoolean(View view, AttributeSet attrs, int[] styleable, int index, boolean defaultValue) {
        TypedArray values = view.getContext().obtainStyledAttributes(attrs, styleable);
        boolean value = values.getBoolean(index, defaultValue);
        values.recycle();
        return value;
    }

    public static Drawable readDrawable(View view, AttributeSet attrs, int[] styleable, int index, Drawable defaultValue) {
        TypedArray values = view.getContext().obtainStyledAttributes(attrs, styleable);
        Drawable value = values.getDrawable(index);
        values.recycle();
        return value != null ? value : defaultValue;
    }

    /** Makes the view clickable with the theme's touch feedback. */
    public static void makeSelectable(View view) {
        TypedValue background = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        view.setBackgroundResource(background.resourceId);
        view.setClickable(true);
        view.setFocusable(true);
    }
}
