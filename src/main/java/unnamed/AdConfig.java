package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.UserMessagingPlatform;

/**
 * What the ad requests need: whether ads may be requested, the stored consent ("admob.consent" in
 * preferences) and the ad unit ids. The app's unit ids are not part of the source; while a unit id
 * is null, no ad of that kind is requested.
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
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Ads may be requested when the consent status allows it and the pro item is not bought. */
    public boolean canRequestAds() {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds()
                && !BillingService.instance.isPurchased();
    }
}
