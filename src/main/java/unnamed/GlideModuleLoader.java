/*
 * Loads a GlideModule by class name through reflection: it resolves the class, calls its
 * no-argument constructor and checks the type of the result. Each failure surfaces as an unchecked
 * exception. A missing class gives IllegalArgumentException, and a failed construction or a
 * non-GlideModule instance gives RuntimeException.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static GlideModule loadModule(String className) {
        Class<?> clazz;
        try {
            Class<?> clazz1 = Class.forName(className);
            clazz = clazz1;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(
                    "Unable to find GlideModule implementation", e);
        }

        Object instance;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            // getDeclaredConstructor finds only a no-argument constructor declared on the class
            // itself, and newInstance can still fail on access or when the constructor throws.
            instance = constructor.newInstance();
        } catch (InstantiationException e) {
            throwInstantiationFailure(clazz, e);
            // The helper always throws, so this assignment never runs; it only meets Java's
            // definite-assignment rule for instance.
            instance = null;
        } catch (IllegalAccessException e) {
            throwInstantiationFailure(clazz, e);
            instance = null;
        } catch (NoSuchMethodException e) {
            throwInstantiationFailure(clazz, e);
            instance = null;
        } catch (InvocationTargetException e) {
            throwInstantiationFailure(clazz, e);
            instance = null;
        }

        if (!(instance instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
        } else {
            GlideModule glideModule = (GlideModule) instance;
            return glideModule;
        }
    }

    /**
     * Always throws, wrapping the reflective failure so that the class name and the cause stay
     * together.
     */
    public static void throwInstantiationFailure(Class<?> clazz, ReflectiveOperationException exception) {
        String msg = "Unable to instantiate GlideModule implementation for " + clazz;
        throw new RuntimeException(msg, exception);
    }

}
