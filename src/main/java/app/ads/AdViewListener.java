package app.ads;

import app.core.AdManager;
import app.core.AdTaskRunnable;
import app.core.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Receives AdMob banner callbacks for one AdManager, like MaxBannerAdListener does for MAX.
 */
public final class AdViewListener extends AdListener {
    public final AdManager manager;
    public final int mode;

    public AdViewListener(AdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded() {
        // A success resets the backoff.
        manager.retryCount = 0;
        AdManager.showAdView(manager, manager.admobBanner, manager.admobBanner.getAdSize().getHeight());
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        manager.retryCount++;
        manager.destroyAds(false);
        // Same backoff as the MAX banner: 2, 4, 8 ... seconds, capped at 2^7.
        manager.handler.postDelayed(new AdTaskRunnable(manager, 1), (long) (Math.pow(2.0d, Math.min(7, manager.retryCount)) * 1000.0d));
    }

    @Override
    public final void onAdClicked() {
        AppUtils.runInBackground(null, manager.hostActivity, "klik", "Iklan Banner (Sumber: AdMob; Mediasi: AdMob)");
    }
}
