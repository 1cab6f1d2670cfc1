// Stand-in for Google Mobile Ads' MediationInterstitialAdCallback (SDK not served here): the calls this app makes.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdClicked();

    void reportAdImpression();
}
