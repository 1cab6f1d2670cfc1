// Stand-in for Google Mobile Ads' MobileAds (SDK not served here): only the members this app calls.
package com.google.android.gms.ads;

public final class MobileAds {
    private static volatile boolean appMuted;

    private MobileAds() {}

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
