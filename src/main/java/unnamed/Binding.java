package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/**
 * The base of the app's layout bindings, written as the data-binding generator would write them
 * (the data-binding runtime is not served to this build): each holds the views of its layout,
 * found by id from the root.
 */
public abstract class Binding implements ViewBinding {
    public final View root;
    public LifecycleOwner lifecycleOwner;

    /**
     * Only root is kept from these arguments.
     */
    public Binding(int localFieldCount, View root, Object bindingComponent) {
        this.root = root;
    }

    public Binding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only stored; nothing in this class observes it.
        this.lifecycleOwner = lifecycleOwner;
    }
}
