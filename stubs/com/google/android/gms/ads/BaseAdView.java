/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by Maven
 * Central. BaseAdView: a banner view. It draws nothing; loadAd marks it loaded when ads were
 * initialised for the application and a size and unit id are set, and destroy unloads it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // With no size or unit id set, the banner just stays unloaded here; the real SDK throws.
        loaded = MobileAds.isInitialized(getContext()) && adSize != null && adUnitId != null && !adUnitId.isEmpty();
    }

    /** Whether the last loadAd loaded a banner (the stand-in's own state, for tests). */
    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
