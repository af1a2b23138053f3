package unnamed;

import com.ixvabex.core.activity.BuyActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Offers the buy screen. Each start of the app counts a launch; the screen opens after at least 7
 * launches and 6 hours since it last opened.
 */
public final class BuyActivityService {
    public final SharedPreferences preferences;

    public BuyActivityService(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Each construction counts one launch, so building this service more than once per app
        // start counts extra launches.
        this.preferences.edit().putInt("buy_launch_count", this.preferences.getInt("buy_launch_count", 0) + 1).apply();
    }

    /** Opens the buy screen when it is due. */
    public void showBuyActivity(Activity activity) {
        // Before the first display the stored time defaults to -1, so the elapsed hours are huge
        // and only the launch count decides. The count is never reset here.
        if (this.preferences.getInt("buy_launch_count", 0) >= 7
                && TimeUnit.MILLISECONDS.toHours(new Date().getTime() - this.preferences.getLong("buy_activity_last_displayed", -1L)) >= 6L) {
            this.preferences.edit().putLong("buy_activity_last_displayed", new Date().getTime()).apply();
            activity.startActivity(new Intent(activity, BuyActivity.class));
        }
    }
}
