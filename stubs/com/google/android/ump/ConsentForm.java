/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), which is not served
 * by Maven Central. ConsentForm: the consent form. Shown, it draws nothing and is answered at once
 * as consent given: the status becomes OBTAINED and the dismissed listener is called on the main
 * thread without an error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentInformation.obtained();
            dismissedListener.onConsentFormDismissed(null);
        });
    }
}
