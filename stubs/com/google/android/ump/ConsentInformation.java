/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), which is not served
 * by Maven Central. ConsentInformation: the app's consent status, kept here in memory instead of by
 * Google's consent servers. requestConsentInfoUpdate answers on the main thread, as the SDK does.
 * What the request answers is this object's own state, which a test sets before the request:
 * updateError (null: the request succeeds; else it fails with that error) and statusOnUpdate (the
 * status a successful request reports; NOT_REQUIRED unless set). One instance per application,
 * from UserMessagingPlatform.getConsentInformation.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Set by a test: the error the next requests fail with; null lets them succeed. */
    public FormError updateError;
    /** Set by a test: the status a successful request reports. */
    public int statusOnUpdate = ConsentStatus.NOT_REQUIRED;

    final Context applicationContext;
    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * The parameters are ignored here; the SDK sends them with the request.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FormError error = updateError;
            if (error != null) {
                failureListener.onConsentInfoUpdateFailure(error);
                return;
            }
            // Consent once obtained stays obtained, as with the SDK's stored consent.
            if (consentStatus != ConsentStatus.OBTAINED) {
                consentStatus = statusOnUpdate;
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        // True only while REQUIRED here; the SDK reports whether a form is configured, whatever
        // the status.
        return consentStatus == ConsentStatus.REQUIRED;
    }

    /** The consent form was answered: the user gave consent. */
    void obtained() {
        consentStatus = ConsentStatus.OBTAINED;
    }
}
