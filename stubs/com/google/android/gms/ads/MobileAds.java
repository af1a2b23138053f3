/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by Maven
 * Central. MobileAds: initialising ads for the application. No network is used; an application
 * that called initialize gets its ads "loaded" by the other stand-ins.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static Context initializedApplication;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        // Takes effect at once here; the SDK initialises in the background.
        initializedApplication = context.getApplicationContext();
    }

    /** Whether initialize was called for this application (a new application, a new test: not yet). */
    public static synchronized boolean isInitialized(Context context) {
        return initializedApplication != null && initializedApplication == context.getApplicationContext();
    }
}
