/*
 * Factory whose a method ignores the requested class and always returns a
 * LazyComponentHolder.ViewModelImpl, built from the component root reached through the context's
 * entry point.
 */
package unnamed;

import android.content.Context;

public final class ContextViewModelFactory implements androidx.lifecycle.c0.b {
    public final Context context;

    public ContextViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final <T extends CacheEntry> T a(Class<T> modelClass) {
        RetainedComponent component = ((LazyComponentHolder.ViewComponentEntryPoint) Lists.getEntryPoint(context, LazyComponentHolder.ViewComponentEntryPoint.class)).getViewComponent();
        ActivityRetainedComponentBuilder builder = new ActivityRetainedComponentBuilder(component.root);
        return (T) new LazyComponentHolder.ViewModelImpl(builder);
    }

    @Override
    public final CacheEntry b(Class modelClass, DefaultCreationExtras extras) {
        return a(modelClass);
    }
}
