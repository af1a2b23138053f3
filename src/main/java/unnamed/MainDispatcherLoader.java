/*
 * Chooses the main coroutine dispatcher once, during class initialization, and stores it in
 * mainDispatcher. It loads every dispatcher factory into a list, picks the one with the highest
 * load priority, and asks it to create the dispatcher, passing it the full list. If no factory is
 * found, or creation throws or yields null, initialization fails with IllegalStateException whose
 * cause is the creation failure if there was one, so the class cannot be used.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MainDispatcherLoader {
    public static final MainDispatcher mainDispatcher;

    static {
        int mode = LoaderEnvironment.mode;
        MainDispatcher dispatcher = null;
        Throwable failure = null;
        String property = null;
        try {
            // Reading the property can be refused by a security manager; that case is ignored and
            // the property stays null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        found: {
            try {
                // constrainOnce lets the loaded sequence be traversed a single time, and toList
                // copies it so the list can be walked here and then handed to the chosen factory.
                List factories = StdHelpers.toList(SequenceTransforms.constrainOnce(SequenceBuilders.asSequence(SharedHelpers.loadDispatcherFactories())));
                // pick the factory with the highest load priority
                Iterator iterator = factories.iterator();
                Object best;
                if (!iterator.hasNext()) {
                    best = null;
                } else {
                    best = iterator.next();
                    if (iterator.hasNext()) {
                        int bestPriority = ((DispatcherFactory) best).getLoadPriority();
                        do {
                            Object candidate = iterator.next();
                            int priority = ((DispatcherFactory) candidate).getLoadPriority();
                            // The strict comparison keeps the earlier factory on ties: priorities
                            // 1, 3, 3 select the first factory with 3.
                            if (bestPriority < priority) {
                                best = candidate;
                                bestPriority = priority;
                            }
                        } while (iterator.hasNext());
                    }
                }
                DispatcherFactory mainDispatcherFactory = (DispatcherFactory) best;
                if (mainDispatcherFactory != null) {
                    try {
                        dispatcher = mainDispatcherFactory.createDispatcher(factories);
                    } catch (Throwable cause) {
                        failure = cause;
                        // The factory's error hint runs after a failed creation; dispatcher stays
                        // null, so control falls through to the exception carrying this failure as
                        // its cause.
                        mainDispatcherFactory.hintOnError();
                    }
                    if (dispatcher != null) {
                        break found;
                    }
                }
                throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'", failure);
            } catch (Throwable th) {
                throw th;
            }
        }
        mainDispatcher = dispatcher;
    }
}
