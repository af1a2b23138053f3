package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.ixvabex.loopplayerii.R;

/**
 * Posted to the UI thread by the buy screen when a purchase could not be started (type 18): tells
 * the user so in a long toast.
 */
public final class RunnableDispatcher implements Runnable {
    public final int type;
    public final Object target;

    public RunnableDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be an Activity; type is not read here.
        Activity activity = (Activity) this.target;
        // The toast uses the application context; the activity only supplies the string.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.billing_purchase_failed), Toast.LENGTH_LONG).show();
    }
}
