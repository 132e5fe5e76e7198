// Stand-in for Google Mobile Ads (the ad service cannot be had here); called members only.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
