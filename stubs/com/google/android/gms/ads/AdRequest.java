/*
 * Stand-in for the ad library's AdRequest (the library is not served by any registry here and
 * talks to an ad service). Only what the app calls: new AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
