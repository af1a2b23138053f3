/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by Maven
 * Central. AdRequest: a request for an ad, with no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
