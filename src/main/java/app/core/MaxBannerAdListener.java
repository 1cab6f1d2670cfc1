/*
 * Handles AppLovin MAX banner events for an AdManager. A load puts the banner into the container
 * at the reported height and clears the failure count. A failure destroys the banners and
 * schedules a delayed retry task. Clicks are reported through AppUtils.runInBackground, and the
 * other events are ignored.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class MaxBannerAdListener implements MaxAdViewAdListener {
    public final AdManager adManager;

    public MaxBannerAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        AdManager adManager = this.adManager;
        adManager.retryCount = 0;
        // showAdView treats this height as dp and sizes the container to it plus 2 dp.
        AdManager.showAdView(adManager, adManager.maxBanner, ad.getSize().getHeight());
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        AdManager adManager = this.adManager;
        adManager.retryCount++;
        // Example delays from the count: the first failure waits 2 s, the third waits 8 s, and
        // from the seventh failure on every retry waits 128 s.
        adManager.destroyAds(false);
        // Exponential backoff, capped at 2^7 seconds.
        adManager.handler.postDelayed(new AdTaskRunnable(adManager, 3), (long) (Math.pow(2.0d, Math.min(7, adManager.retryCount)) * 1000.0d));
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {}

    @Override
    public final void onAdCollapsed(MaxAd ad) {}

    @Override
    public final void onAdDisplayed(MaxAd ad) {}

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError maxError) {}

    @Override
    public final void onAdHidden(MaxAd ad) {}

    @Override
    public final void onAdClicked(MaxAd ad) {
        // The click is reported under the "klik" key with the network name that served the ad.
        AppCompatActivity activity = adManager.hostActivity;
        AppUtils.runInBackground(null, activity, "klik", "Iklan Banner (Sumber: " + ad.getNetworkName() + "; Mediasi: AppLovin MAX)");
    }
}
