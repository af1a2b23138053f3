/*
 * Enables or disables one of the app's components through the PackageManager and logs the result.
 * Any exception is caught and logged, so callers never see a failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class PackageManagerHelper {
    static {
        Logger.tag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // The states 1 and 2 are the enabled and disabled states, and flag 1 asks that the app
            // not be killed by the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger logger = Logger.get();
            String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled");
            logger.debug();
        } catch (Exception e) {
            Logger logger = Logger.get();
            String.format("%s could not be %s", cls.getName(), enabled ? "enabled" : "disabled");
            logger.error(e);
        }
    }
}
