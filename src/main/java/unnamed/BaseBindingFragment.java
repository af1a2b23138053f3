package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingFragment<T extends Binding> extends BaseFragment2 {
    public abstract void setUpView();
    public final int layoutId;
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
        NullChecks.checkNotNullParameter(inflater, "inflater");
        Binding viewBinding =
                ViewBindingFactory.bind(inflater.inflate(layoutId, container, false));
        this.binding = (T) viewBinding;
        NullChecks.checkNotNull(viewBinding);
        // Uses the view's lifecycle rather than the fragment's, because the fragment outlives its
        // view across back-stack changes.
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Runs after binding is assigned, so subclasses can use it here.
        setUpView();
        T binding = this.binding;
        NullChecks.checkNotNull(binding);
        View view = binding.root;
        NullChecks.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Marks the callback as handled directly instead of calling the superclass.
        called = true;
        // Dropping the binding here stops it holding the destroyed view tree.
        this.binding = null;
    }
}
