package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.UserMessagingPlatform;
import com.ixvabex.loopplayerii.R;

/**
 * What the ad requests need: whether ads may be requested, the stored consent ("admob.consent" in
 * preferences) and the ad unit ids, read from the string resources.
 */
public final class AdConfig {
    public final Context context;
    public final SharedPreferences preferences;
    /** Unit id of the interstitial shown over the player. */
    public String interstitialUnitId;
    /** Unit id of the banner on the settings screen. */
    public String adUnitId;

    public AdConfig(Context context) {
        this.context = context;
        // This is the same "settings" file that BillingService reads.
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.interstitialUnitId = context.getString(R.string.interstitial_ad_unit_id);
        this.adUnitId = context.getString(R.string.banner_ad_unit_id);
    }

    /** Ads may be requested when the consent status allows it and the pro item is not bought. */
    public boolean canRequestAds() {
        // The consent check runs first, and && short-circuits it. BillingService.instance must
        // already be set when consent allows; the application creates billingService before
        // adsManager.
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds()
                && !BillingService.instance.isPurchased();
    }
}
