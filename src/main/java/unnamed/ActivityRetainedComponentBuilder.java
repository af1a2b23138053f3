/*
 * Supplies a Service through a provider built in the constructor, and creates
 * ActivityRetainedSubcomponent instances that receive the AppComponent and this builder.
 * SessionFactory builds a new ServiceImpl on each get. The constructor wraps it with
 * Providers.memoize, and getService returns whatever that wrapper yields.
 */
package unnamed;

import javax.inject.Provider;

public final class ActivityRetainedComponentBuilder extends ComponentBuilder {

    public final ActivityRetainedComponentBuilder self = this;
    public final AppComponent module;
    public Provider<Service> factory;

    public ActivityRetainedComponentBuilder(AppComponent module) {
        this.module = module;
        this.factory = Providers.memoize(new SessionFactory<>());
    }

    @Override
    public final Service getService() {
        return factory.get();
    }

    @Override
    public final ActivityRetainedSubcomponent createSubcomponent() {
        return new ActivityRetainedSubcomponent(this.module, this.self);
    }

    public static final class SessionFactory<T> implements Provider<T> {

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return ((T)new ServiceImpl());
        }
    }
}
