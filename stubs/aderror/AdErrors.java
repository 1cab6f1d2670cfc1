// Stand-in for a mediation adapter's error factory (SDK not served here): builds Mintegral adapter errors.
package aderror;

import com.google.android.gms.ads.AdError;

public final class AdErrors {
    private AdErrors() {}

    public static AdError create(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.mintegral");
    }
}
