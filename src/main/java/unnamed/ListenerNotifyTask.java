/*
 * Runs one of three deferred deliveries, chosen by kind. Kind 0 passes an event to every
 * unreleased holder in a CopyOnWriteArraySet of listener holders, kind 1 sends a result code and
 * payload to a DeviceProfileWriter's diagnostics, and any other kind sends them to a
 * ProfileInstaller diagnostics callback. Code and payload are passed through unchanged.
 */
package unnamed;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifyTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    /**
     * The parameter order is code before kind, unlike the field order.
     */
    public ListenerNotifyTask(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int k = this.kind;
        int c = this.code;
        Object p = this.payload;
        Object t = this.target;
        switch (k) {
            case 0:
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) t;
                ListenerRegistry.Event callback = (ListenerRegistry.Event) p;
                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // by callbacks do not disturb this loop.
                Iterator<ListenerRegistry.Holder> listenerSnapshots = listeners.iterator();
                while (listenerSnapshots.hasNext()) {
                    ListenerRegistry.Holder next = listenerSnapshots.next();
                    if (next.released) continue;
                    // A code of -1 delivers the event without recording a flag on the holder.
                    if (c != -1) {
                        next.flags.add(c);
                    }
                    // Each listener that receives the event is marked as needing an
                    // iteration-finished event afterwards.
                    next.needsIterationFinishedEvent = true;
                    callback.invoke(next.listener);
                }
                return;
            case 1:
                ((DeviceProfileWriter) t).mDiagnostics.onResultReceived(c, p);
                return;
            default:
                ((ProfileInstaller.DiagnosticsCallback) t).onResultReceived(c, p);
                return;
        }
    }
}
