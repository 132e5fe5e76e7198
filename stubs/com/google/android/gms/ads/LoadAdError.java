// Stand-in for Google Mobile Ads (the ad service cannot be had here); called members only.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
