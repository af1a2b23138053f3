/*
 * Static pass-throughs to Activity permission calls and to a shared-elements-ready listener.
 * notifySharedElementsReady receives the listener as a plain Object and casts it, so any other
 * type throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

public final class PermissionCompat {
    public static void notifySharedElementsReady(Object obj) {
        ((SharedElementCallback.OnSharedElementsReadyListener) obj).onSharedElementsReady();
    }

    public static void requestPermissions(Activity activity, String[] strArr, int requestCode) {
        activity.requestPermissions(strArr, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String str) {
        return activity.shouldShowRequestPermissionRationale(str);
    }
}
