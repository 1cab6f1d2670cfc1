// Stand-in for a renamed Pangle adapter error factory (SDK not served here): builds Pangle SDK errors.
package android.support.v4.media.session;

import com.google.android.gms.ads.AdError;

public final class a_2 {
    private a_2() {}

    public static AdError u(int code, String message) {
        return new AdError(code, message, "com.pangle.ads");
    }
}
