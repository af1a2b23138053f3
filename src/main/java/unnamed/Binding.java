package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * The base of the app's binding classes: the part of the data-binding runtime's ViewDataBinding
 * that they use (the runtime is not served to this build, so the bindings are written by hand).
 */
public abstract class Binding {
    public final View root;
    public LifecycleOwner lifecycleOwner;

    public Binding(int localFieldCount, View root, Object bindingComponent) {
        this.root = root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
