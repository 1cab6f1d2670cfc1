// Stand-in for Google Mobile Ads' LoadAdError (SDK not served here): an AdError from a failed load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
