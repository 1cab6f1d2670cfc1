// Stand-in for the AdMob Mintegral adapter class (SDK not served here): only its log tag.
package com.google.ads.mediation.mintegral;

public final class MintegralMediationAdapter {
    public static final String TAG = "MintegralMediationAdapter";
}
