/*
 * Showing logs "menampilkan_iklan" through the manager. Dismissal and a failed show both clear the
 * manager's AdMob interstitial and then call its navigation listener, so the manager never keeps a
 * used ad.
 */
package app.ads;

import app.core.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows one shown AdMob interstitial; navigation continues once it is gone or failed to show.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final int mode;

    public FullScreenCallback(AdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // isAdCooldownOver reads this timestamp.
        this.manager.logEvent("menampilkan_iklan", null);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.manager.admobInterstitial = null;
        this.manager.eventListener.onNavigate();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show ends like a dismissal, so the screen does not wait for an ad that will not
        // appear.
        this.manager.admobInterstitial = null;
        this.manager.eventListener.onNavigate();
    }
}
