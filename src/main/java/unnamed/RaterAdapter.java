package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ixvabex.loopplayerii.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The prompt to rate the app. Each start of the app counts a launch; the prompt shows after at
 * least 7 launches and 24 hours since it last showed, until the user goes to rate the app.
 */
public final class RaterAdapter {
    /** The shared instance, the last one created; the rate row rates through it. */
    public static RaterAdapter instance;

    public final SharedPreferences preferences;

    public RaterAdapter(Context context) {
        // This is the same "settings" file SettingsService uses, so the rate keys share it with
        // the app's settings.
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Every construction counts a launch, so one instance should be made per app start.
        this.preferences.edit().putInt("rate_launch_count", this.preferences.getInt("rate_launch_count", 0) + 1).apply();
        // A later instance replaces this one as the shared instance.
        instance = this;
    }

    /** Shows the prompt when it is due; true when it was shown. */
    public boolean showRateTheApp(Activity activity) {
        // With the -1 default the elapsed time is the full clock value, so the first eligible
        // launch always passes.
        if (this.preferences.getBoolean("rate_service_disabled", false)
                || this.preferences.getInt("rate_launch_count", 0) < 7
                || TimeUnit.MILLISECONDS.toHours(new Date().getTime() - this.preferences.getLong("rate_dialog_last_displayed", -1L)) < 24L) {
            // The prompt is not due when rating is off, when there are fewer than 7 launches, or
            // when under 24 hours have passed.
            return false;
        }
        // The prompt cannot be cancelled, so a button must be chosen. "No" changes no setting, so
        // the prompt comes back after the next 24 hours.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rta_dialog_title)
                .setMessage(R.string.rta_dialog_message)
                .setPositiveButton(R.string.rta_dialog_ok, (dialog, which) -> rate(activity))
                .setNegativeButton(R.string.rta_dialog_no, null)
                .setCancelable(false)
                .show();
        // The time is stored once the prompt is shown, so the 24-hour gap runs from the last prompt.
        this.preferences.edit().putLong("rate_dialog_last_displayed", new Date().getTime()).apply();
        return true;
    }

    /** Opens the app's store page and asks no more. */
    public void rate(Activity activity) {
        // The flag is stored before the store page opens, so the prompt stops even if opening the
        // page fails.
        this.preferences.edit().putBoolean("rate_service_disabled", true).apply();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
