package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import kotlin.jvm.functions.Function1;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    /** A text view in parent's context, set up by configure; the caller adds it. */
    public static AppCompatTextView createTextView(ViewGroup parent, Function1<? super AppCompatTextView, ?> configure) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        configure.invoke(view);
        return view;
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    /** The text style of the settings rows. */
    public static void applyStyle(TextView view) {
        TextViewCompat.setTextAppearance(view, android.R.style.TextAppearance_Material_Body1);
    }
}
