package unnamed;

import android.view.View;

/**
 * Binds an inflated layout to its binding class, as the generated data-binding mapper does: the
 * root's tag names the layout.
 */
public final class ViewBindingFactory {

    /**
     * The caller's T must match the tag's binding, or a ClassCastException is thrown at the call
     * site.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Binding> T bind(View root) {
        Object tag = root.getTag();
        // Tags are matched exactly as written into the layouts.
        if ("layout/fragment_loop_picker_0".equals(tag)) {
            return (T) new FragmentLoopPickerBinding(root);
        } else if ("layout/fragment_media_loader_0".equals(tag)) {
            return (T) new TabbedListBindingImpl(root);
        } else if ("layout/layout_media_file_0".equals(tag)) {
            return (T) new MediaFileBinding(root);
        } else if ("layout/fragment_settings_0".equals(tag)) {
            return (T) new FragmentSettingsBinding(root);
        }
        // Any other tag, null included, throws.
        throw new IllegalArgumentException("The tag for this view is invalid. Received: " + tag);
    }
}
