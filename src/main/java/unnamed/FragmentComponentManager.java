/*
 * Lazily builds and caches a per-fragment component from the activity component of the fragment's
 * host. generatedComponent uses double-checked locking on a volatile field, so createComponent
 * runs at most once per manager even under concurrent calls. createComponent requires the fragment
 * to be attached to a host that is itself a ComponentManager. It reads the host's activity
 * component through an entry point and builds a FragmentBuilder from its singleton and retained
 * components.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class FragmentComponentManager implements ComponentManager<Object> {
    /**
     * volatile so that the unlocked first check in generatedComponent sees a fully built component
     * published by another thread.
     */
    public volatile FragmentBuilder component;
    public final FragmentBase fragment;
    public final Object lock = new Object();

    public interface ActivityComponentEntryPoint {
        ActivityScope getActivityComponent();
    }

    public FragmentComponentManager(FragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = (FragmentBuilder) createComponent();
                }
            }
        }
        return this.component;
    }

    public final Object createComponent() {
        FragmentBase fragment = this.fragment;
        // Calling generatedComponent before the fragment has a host throws here, and nothing is
        // cached.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        HiltChecks.checkState(fragment.getHost() instanceof ComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        ActivityScope activityComponent = ((ActivityComponentEntryPoint) HiltChecks.getEntryPoint(ActivityComponentEntryPoint.class, fragment.getHost())).getActivityComponent();
        // getClass() only forces a NullPointerException if the entry point returned null.
        activityComponent.getClass();
        return new FragmentBuilder(activityComponent.singletonComponent, activityComponent.retainedComponent);
    }

    /**
     * Walks base contexts until it reaches an Activity or a context that is not a ContextWrapper.
     * For example, a wrapper around a wrapper around an Activity yields that Activity; a chain
     * with no Activity yields its innermost non-wrapper context.
     */
    public static final Context unwrapContext(FragmentContextWrapper wrapper) {
        Context context = wrapper;
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
