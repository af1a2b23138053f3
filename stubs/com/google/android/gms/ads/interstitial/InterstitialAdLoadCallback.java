/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by Maven
 * Central. InterstitialAdLoadCallback: told on the main thread whether an interstitial loaded.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
