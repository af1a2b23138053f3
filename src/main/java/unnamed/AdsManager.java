package unnamed;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The ad state of the application: the consent information and form, the ad configuration and
 * the interstitial loaded for the next showing. It outlives the activities.
 */
public final class AdsManager {
    /** Set by MainActivity before it requests the consent information. */
    public ConsentInformation consentInformation;
    /**
     * get and set are atomic, so a form stored on one thread is seen on another.
     */
    public final AtomicReference<ConsentForm> consentForm = new AtomicReference<>();
    public final AdConfig adConfig;
    /** The loaded interstitial, null until one is loaded and again once it was shown. */
    public InterstitialAd interstitialAd;

    public AdsManager(Context context) {
        // AdConfig reads the preferences and the ad unit ids once, here.
        this.adConfig = new AdConfig(context);
    }
}
