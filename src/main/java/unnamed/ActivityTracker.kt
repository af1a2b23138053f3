/*
 * Keeps the most recently created or resumed activity in a single static slot and clears it when
 * that same activity is destroyed. It receives these calls only after it is registered on the
 * Application.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the activity that is in front, for the app-wide helpers that show dialogs on it */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var current: Activity? = null

    @JvmStatic
    fun currentActivity(): Activity? = current

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = activity
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check stops a destroyed older activity from clearing a newer one that was
        // resumed after it.
        if (current === activity) current = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
