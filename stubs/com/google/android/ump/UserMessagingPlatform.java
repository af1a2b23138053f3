/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), which is not served
 * by Maven Central. UserMessagingPlatform: hands out the application's ConsentInformation and
 * loads the consent form, answering on the main thread. A form loads when the last consent
 * request reported that consent is required; otherwise the load fails.
 */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** One ConsentInformation per application; a new application (a new test) gets a new one. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (consentInformation == null || consentInformation.applicationContext != applicationContext) {
            consentInformation = new ConsentInformation(applicationContext);
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        ConsentInformation information = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (information.isConsentFormAvailable()) {
                successListener.onConsentFormLoadSuccess(new ConsentForm(information));
            } else {
                failureListener.onConsentFormLoadFailure(new FormError(3, "No available form can be built."));
            }
        });
    }
}
