package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixvabex.loopplayerii.MainActivity;

/**
 * Posted by MainActivity after each resume (type 15): shows the interstitial that the player
 * screen loaded, once, while ads may be requested. The shown ad is dropped, so the player screen
 * loads the next one.
 */
public final class DelayedTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.target;
        AdsManager adsManager = activity.getAdsManager();
        InterstitialAd interstitialAd = adsManager.interstitialAd;
        // With no loaded ad, or with ads not allowed, nothing is shown and the ad is kept.
        if (interstitialAd != null && adsManager.adConfig.canRequestAds()) {
            interstitialAd.show(activity);
            // Cleared right after show, so a later run shows nothing until a new ad is loaded.
            adsManager.interstitialAd = null;
        }
    }
}
