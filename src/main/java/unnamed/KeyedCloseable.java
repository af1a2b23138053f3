/*
 * Abstract Closeable built on BaseKeyHolder; class loading checks that the shared base key is
 * non-null.
 */
package unnamed;

import java.io.Closeable;

public abstract class KeyedCloseable extends BaseKeyHolder implements Closeable {
    static {
        Intrinsics.checkNotNullParameter(BaseKeyHolder.key, "baseKey");
    }
}
