package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Shows the error of a failed consent request or consent form load as a long toast. */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int type;
    public final Activity activity;

    public ConsentFailureListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        onConsentInfoUpdateFailure(error);
    }
}
