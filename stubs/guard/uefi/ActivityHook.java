/*
 * Stand-in for guard.uefi.ActivityHook, an unknown protection hook whose library the first commit
 * does not name or hold. MainActivity calls process(activity) first thing in onCreate; the
 * stand-in does nothing.
 */
package guard.uefi;

import android.app.Activity;

public final class ActivityHook {
    private ActivityHook() {
    }

    public static void process(Activity activity) {
    }
}
