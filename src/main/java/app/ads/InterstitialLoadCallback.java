/*
 * Puts a loaded AdMob interstitial into its manager's field and logs the load time under
 * "memuat_interstisial_admob". A failed load empties that field.
 */
package app.ads;

import app.core.AdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;
    public final int mode;

    public InterstitialLoadCallback(AdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.manager.admobInterstitial = ad;
        // The load time keeps isStale from reloading for the next 24 minutes.
        this.manager.logEvent("memuat_interstisial_admob", null);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing the field also drops any ad kept from an earlier load.
        this.manager.admobInterstitial = null;
    }
}
