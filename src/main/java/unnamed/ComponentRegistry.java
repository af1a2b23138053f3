/*
 * Builds one shared registry that finds initializer classes listed in a metadata Bundle and runs
 * each of them once, with dependencies first. discoverComponents collects the classes whose
 * metadata value equals the startup marker string and passes each one to initializeComponent.
 * initializeComponent builds dependencies before the component and caches every result in
 * instances. A set passed down through the recursion marks the classes still being built, which is
 * how cycles are detected.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.ixvabex.loopplayerii.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ComponentRegistry {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built registry to
     * other threads.
     */
    public static volatile ComponentRegistry instance;

    public static final Object lock = new Object();

    public final Context appContext;

    /**
     * Kept across calls, so a later discoverComponents call visits earlier finds again, and those
     * calls return from the instances cache.
     */
    public final HashSet discovered;

    /**
     * Maps each initializer class to what its create returned; a class already present here is
     * never created again.
     */
    public final HashMap instances;

    public ComponentRegistry(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.instances = new HashMap();
    }

    public static ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentRegistry(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for a null bundle; a key that matches the marker but names no loadable class
     * raises InitializationException wrapping ClassNotFoundException.
     */
    public final void discoverComponents(Bundle bundle) {
        String startup = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet<>();
                // metadata entries whose value is the startup marker name initializer classes
                for (String key : bundle.keySet()) {
                    if (startup.equals(bundle.getString(key, null))) {
                        Class<ComponentInitializer> initializerClass = ComponentInitializer.class;
                        Class component = Class.forName(key);
                        // Matching keys whose class does not implement ComponentInitializer are
                        // skipped without error.
                        if (initializerClass.isAssignableFrom(component)) {
                            this.discovered.add(component);
                        }
                    }
                }
                for (Class component : (HashSet<Class>) this.discovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    /**
     * Returns the cached instance, or marks the class as initializing, builds each dependency not
     * yet cached, then runs create and caches the result. For A depending on B and B depending on
     * A, A is marked, then B is marked, then B asks for A and finds it in initializing. That
     * throws IllegalStateException, which the enclosing call wraps in InitializationException.
     */
    public final Object initializeComponent(Class component, HashSet initializing) {
        boolean tracing = TracingState.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            HashMap instances = this.instances;
            Object result;
            if (!instances.containsKey(component)) {
                initializing.add(component);
                try {
                    ComponentInitializer initializer = (ComponentInitializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!instances.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.appContext);
                    // Unmarked only after create succeeds, so a later sibling that depends on the
                    // same class is not mistaken for a cycle.
                    initializing.remove(component);
                    instances.put(component, result);
                } catch (Throwable t) {
                    throw new InitializationException(t);
                }
            } else {
                result = instances.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
