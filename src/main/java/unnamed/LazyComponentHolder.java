/*
 * Lazily obtains a retained component from a ViewModelImpl made for the host activity, caching it
 * with double-checked locking on a volatile field. The provider is built with a ComponentFactory
 * for the activity and is asked for ViewModelImpl only on first use. When that view model is
 * cleared, it looks up the view-model component of its retained component through an entry point
 * and dispatches the clear to it.
 */
package unnamed;

public final class LazyComponentHolder implements ComponentManager {
    public volatile RetainedComponent component;
    public final Object lock = new Object();
    public final androidx.lifecycle.c0 provider;

    public interface ViewComponentEntryPoint {
        ActivityRetainedBuilder getViewComponent();
    }

    public interface ViewModelComponentEntryPoint {
        RetainedLifecycle getViewModelComponent();
    }

    public LazyComponentHolder(HostActivity activity) {
        // Only the provider is made here; no view model or component is requested until
        // generatedComponent first runs.
        this.provider = new androidx.lifecycle.c0(activity, new ComponentFactory(activity));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // Only the view model's component is kept. Later calls return the cached field
                    // without going through the provider.
                    this.component = this.provider.a(ViewModelImpl.class).component;
                }
            }
        }
        return this.component;
    }

    public static final class ViewModelImpl extends ViewModelBase {
        public final RetainedComponent component;

        public ViewModelImpl(RetainedComponentImpl component) {
            this.component = component;
        }

        /**
         * The looked-up view-model component is cast to RetainedLifecycleImpl, so any other
         * implementation throws ClassCastException when clearing.
         */
        @Override
        public final void onCleared() {
            ((RetainedLifecycleImpl) ((ViewModelComponentEntryPoint) HiltChecks.getEntryPoint(ViewModelComponentEntryPoint.class, this.component)).getViewModelComponent()).dispatchOnCleared();
        }
    }
}
