package unnamed;

import android.view.View;

/**
 * Makes the binding of an inflated layout, chosen by the tag the generator puts on the layout's
 * root ("layout/NAME_0").
 */
public final class ViewBindingFactory {
    private ViewBindingFactory() {
    }

    public static Binding bind(View root) {
        Object tag = root.getTag();
        switch (String.valueOf(tag)) {
            case "layout/fragment_settings_0":
                return new FragmentSettingsBinding(root);
            default:
                throw new IllegalArgumentException("No binding for the layout tagged " + tag);
        }
    }
}
