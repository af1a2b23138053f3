/*
 * Turns two callbacks into UI actions on target. A picked URI opens an import confirmation dialog
 * for a SettingsFragment, and a consent form load failure shows its message as a long toast on an
 * Activity. Each handler casts target, so the caller must pass a target that matches the callback
 * that fires, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;
import com.ixvabex.loopplayerii.ui.settings.ImportUriAction;

import kotlin.jvm.internal.Intrinsics;

/** Shared callback whose behaviour is selected by {@code type}. */
public final class CallbackAdapter implements ActivityResultCallback<Uri>,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int type;
    public final Object target;

    public CallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(final Uri uri) {
        final SettingsFragment o = (SettingsFragment) target;
        // Fails fast with an exception when target is null, before any URI handling.
        Intrinsics.checkNotNullParameter(o, "this$0");
        Uri uri2 = (Uri) uri;
        // A null URI, as when the user backs out of the picker, is ignored and no dialog is shown.
        if (uri2 != null) {
            ImportUriAction importUriAction = new ImportUriAction(o, uri2);
            o.requireActivity();
            final DialogController dialogManager = DialogController.instance;
            // Without a shared dialog controller, the import is silently skipped.
            if (dialogManager != null) {
                dialogManager.showConfirmDialog(R.string.label_backup, R.string.message_backup_confirmation, importUriAction);
            }
        }
    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        Toast.makeText((Activity) target, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
