// Stand-in for the AdMob Pangle adapter's error factory (SDK not served here): builds Pangle SDK errors.
package com.google.ads.mediation.pangle;

import com.google.android.gms.ads.AdError;

public final class PangleConstants {
    private PangleConstants() {}

    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, "com.pangle.ads");
    }
}
