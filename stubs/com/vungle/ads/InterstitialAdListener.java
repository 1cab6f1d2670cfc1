// Stand-in for Vungle's InterstitialAdListener (SDK not served here).
package com.vungle.ads;

/**
 * Declares eight callbacks, each given the ad; the two failure callbacks also get a VungleError.
 */
public interface InterstitialAdListener {
    void onAdLoaded(BaseAd ad);

    void onAdStart(BaseAd ad);

    void onAdImpression(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdClicked(BaseAd ad);

    void onAdLeftApplication(BaseAd ad);

    void onAdFailedToLoad(BaseAd ad, VungleError error);

    void onAdFailedToPlay(BaseAd ad, VungleError error);
}
