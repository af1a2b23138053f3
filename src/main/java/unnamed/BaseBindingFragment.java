/*
 * Base fragment that inflates a layout by resource id, wraps it in a binding tied to the view
 * lifecycle, lets the subclass configure it through setUpView, and drops the binding when the view
 * is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<T extends Binding> extends BaseFragment {
    public abstract void setUpView();
    public final int layoutId;
    /**
     * Non-null only from onCreateView until onDestroyView, so subclasses can use it inside
     * setUpView but not after the view is gone.
     */
    public T binding;

    public BaseBindingFragment(int layoutResId) {
        layoutId = layoutResId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        Binding viewBinding =
                ViewBindingFactory.bind(inflater.inflate(layoutId, container, false));
        this.binding = (T) viewBinding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Runs after the binding is stored and given its lifecycle owner, so the subclass sees a
        // ready binding.
        setUpView();
        T binding = this.binding;
        Intrinsics.checkNotNull(binding);
        View view = binding.root;
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later onCreateView builds a fresh binding, so the old one is not kept past its view.
        this.binding = null;
    }
}
