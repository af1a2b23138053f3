/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by Maven
 * Central. InterstitialAd: a full-screen ad. load answers on the main thread: the callback gets an
 * ad when MobileAds.initialize was called for the application and a unit id is given, else a
 * LoadAdError. show draws nothing and records that the ad was shown (shown, for tests).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private final String adUnitId;
    /** Set by show: the stand-in's own record that the ad was shown. */
    public boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        boolean initialized = MobileAds.isInitialized(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                loadCallback.onAdFailedToLoad(new LoadAdError(0, "Mobile Ads is not initialized."));
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "No ad unit id."));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void show(Activity activity) {
        shown = true;
    }
}
