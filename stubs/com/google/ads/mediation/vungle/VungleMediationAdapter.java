// Stand-in for the AdMob Vungle adapter class (SDK not served here): its log tag and error conversion.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.VungleError;

public final class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";

    public static AdError getAdError(VungleError error) {
        return new AdError(error.getCode(), error.getMessage(), "com.vungle.ads");
    }
}
