package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps a loaded interstitial in the AdsManager until it is shown. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdsManager adsManager;

    public InterstitialLoadCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Replaces any ad still held. A failed load leaves the field as it was.
        this.adsManager.interstitialAd = interstitialAd;
    }
}
