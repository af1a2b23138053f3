/*
 * Every accessor and injector here throws UnsupportedOperationException, so a subclass has to
 * override each member its scope is asked for. A call that reaches a member left as it is fails at
 * runtime instead of returning null or doing nothing.
 */
package unnamed;

import com.ixvabex.loopplayerii.MainActivity;

/**
 * Base of the generated components; each overrides what its scope provides.
 */
public abstract class ComponentBuilder {

    public ViewModelFactorySupport.FactoryHolder getFactoryHolder() {
        throw new UnsupportedOperationException();
    }

    public void injectMainActivity(MainActivity mainActivity) {
        throw new UnsupportedOperationException();
    }

    public void injectBaseFragment(BaseFragment baseFragment) {
        throw new UnsupportedOperationException();
    }

    public ActivityRetainedComponent createActivityComponent() {
        throw new UnsupportedOperationException();
    }

    public Service getService() {
        throw new UnsupportedOperationException();
    }

    public ActivityRetainedSubcomponent createSubcomponent() {
        throw new UnsupportedOperationException();
    }
}
