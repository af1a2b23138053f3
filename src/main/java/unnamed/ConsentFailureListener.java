/*
 * Reports a failed consent-info update to the user. The consent SDK calls
 * onConsentInfoUpdateFailure with a FormError, and the text of that error is shown on the stored
 * activity, which also serves as the toast's Context.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Shows the error of a failed consent request as a long toast. */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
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
}
