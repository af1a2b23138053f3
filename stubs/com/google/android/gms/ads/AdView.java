/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by Maven
 * Central. AdView: the banner view, see BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
