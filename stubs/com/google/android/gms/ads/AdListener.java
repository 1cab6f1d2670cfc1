// Stand-in for Google Mobile Ads' AdListener (SDK not served here): only the callbacks this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClicked() {}
}
