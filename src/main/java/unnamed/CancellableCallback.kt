package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A callback that is dropped once [cancelled] is set, e.g. a cover request for a file that is no longer loaded */
class CancellableCallback<T>(val callback: T) {
    /**
     * Read just before each delivery, so setting it after that read does not stop the callback.
     */
    val cancelled = AtomicBoolean(false)
}
