// Stand-in for Google Mobile Ads (the ad service cannot be had here); called members only.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
