package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.common.collect.ImmutableSet;

/**
 * The default ViewModelProvider.Factory of the activity and its fragments: the view models named
 * by the component are built with their dependencies, any other goes to the delegate.
 */
public final class ViewModelFactorySupport implements ViewModelProvider.Factory {
    public final FactoryHolder holder;
    public final ViewModelProvider.Factory delegate;

    public ViewModelFactorySupport(FactoryHolder holder, ViewModelProvider.Factory delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Matches on the fully qualified name that ViewModelCBuilder switches on. The extras are
        // not used for the view models built here.
        if (holder.keys.contains(modelClass.getName())) {
            // This unchecked cast holds only while each builder case returns an instance of the
            // class its name names.
            return (T) holder.builder.build(modelClass.getName());
        }
        // Any class not in keys goes to the delegate, which receives the extras unchanged.
        return delegate.create(modelClass, extras);
    }

    /**
     * Every name in keys needs a case in the builder, or create throws IllegalArgumentException
     * for it.
     */
    public static final class FactoryHolder {
        public final ImmutableSet<String> keys;
        public final ViewModelCBuilder builder;

        public FactoryHolder(ImmutableSet<String> keys, ViewModelCBuilder builder) {
            this.keys = keys;
            this.builder = builder;
        }
    }
}
