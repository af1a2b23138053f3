package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs when the consent information is up to date: loads the consent form when one is available
 * and keeps it in the AdsManager, shows it when consent is required, then stores whether ads may
 * be requested under "admob.consent" and, if they may, initialises Mobile Ads.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdsManager adsManager;
    public final int type;
    public final Activity activity;

    public ConsentSuccessListener(AdsManager adsManager, int type, Activity activity) {
        this.adsManager = adsManager;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = this.adsManager.consentInformation;
        // With no form available there is nothing to show, so consent is stored straight away.
        if (!consentInformation.isConsentFormAvailable()) {
            storeConsent();
            return;
        }
        UserMessagingPlatform.loadConsentForm(this.activity, (ConsentForm form) -> {
            // Kept in the AdsManager whether or not it is shown below.
            this.adsManager.consentForm.set(form);
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                // The dismiss listener runs whether the form closed normally or with an error, so
                // consent is stored either way.
                form.show(this.activity, formError -> storeConsent());
            } else {
                storeConsent();
            }
        }, new CallbackAdapter(20, this.activity));
    }

    /**
     * The preference is written in both cases; Mobile Ads is initialised only when ads may be
     * requested.
     */
    private void storeConsent() {
        boolean canRequestAds = this.adsManager.consentInformation.canRequestAds();
        this.adsManager.adConfig.preferences.edit().putBoolean("admob.consent", canRequestAds).apply();
        if (canRequestAds) {
            MobileAds.initialize(this.activity.getApplicationContext());
        }
    }
}
