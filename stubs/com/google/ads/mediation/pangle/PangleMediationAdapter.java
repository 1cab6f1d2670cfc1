// Stand-in for the AdMob Pangle adapter class (SDK not served here): only its log tag.
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
