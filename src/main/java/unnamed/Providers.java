package unnamed;

import javax.inject.Provider;

public final class Providers {

    /**
     * @return a provider that asks the given one once and then hands out that instance
     */
    public static <T> Provider<T> memoize(Provider<T> provider) {
        return new Provider<T>() {
            // volatile lets the double-checked lock hand out a fully built instance to other
            // threads.
            private volatile T instance;

            @Override
            public T get() {
                // A null result is not kept, so the provider is asked again on the next get().
                if (instance == null) {
                    synchronized (this) {
                        if (instance == null) {
                            instance = provider.get();
                        }
                    }
                }
                return instance;
            }
        };
    }
}
