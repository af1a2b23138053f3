/*
 * Deferred task that hands its stored view and bounds to TransitionHelper.captureBounds when it
 * runs.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class DeferredBoundsUpdate implements Runnable {
    public final TransitionHelper owner;
    public final View view;
    public final Rect bounds;

    public DeferredBoundsUpdate(TransitionHelper owner, View view, Rect bounds) {
        this.owner  = owner;
        this.view   = view;
        this.bounds = bounds;
    }

    @Override
    public final void run() {
        // Throws NullPointerException here if owner is null, even though the static call does not
        // use it.
        owner.getClass();
        TransitionHelper.captureBounds(bounds, view);
    }
}
