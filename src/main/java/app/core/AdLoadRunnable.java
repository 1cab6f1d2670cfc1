/*
 * Loads ads once consent allows it: first a banner, then an interstitial if one was asked for.
 * Each load needs its own pref, shouldShowAds and a mediation flag to agree. For banners the ADMOB
 * flag is checked before MAX, so with both flags on the banner always comes from loadAdmobBanner.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

public final class AdLoadRunnable implements Runnable {
    public final AdManager owner;
    public final boolean collapsibleBanner;
    public final boolean loadInterstitial;

    public AdLoadRunnable(AdManager owner, boolean collapsibleBanner, boolean loadInterstitial) {
        this.owner = owner;
        this.collapsibleBanner = collapsibleBanner;
        this.loadInterstitial = loadInterstitial;
    }

    public final void run() {
        AdManager owner = this.owner;
        AppCompatActivity activity = owner.activity;
        // The ad-type pref defaults to true, but both mediation flags below default to false, so
        // with neither flag set nothing loads.
        if (AppUtils.getPrefBoolean(activity, "iklan_banner", true) && AppUtils.shouldShowAds(activity) && AppUtils.getPrefBoolean(activity, "iklan_banner", true)) {
            if (AppUtils.getPrefBoolean(activity, "MEDIASI_IKLAN_ADMOB", false)) {
                owner.loadAdmobBanner(this.collapsibleBanner);
            } else if (AppUtils.getPrefBoolean(activity, "MEDIASI_IKLAN_MAX", false)) {
                owner.loadMaxBanner();
            }
        }

        if (this.loadInterstitial && AppUtils.getPrefBoolean(activity, "iklan_interstisial", true) && AppUtils.shouldShowAds(activity) && AppUtils.getPrefBoolean(activity, "iklan_interstisial", true)) {
            // The else-if also runs when ADMOB is on but isStale says no, so MAX can still load an
            // interstitial then if its own flag and key allow it.
            if (AppUtils.getPrefBoolean(activity, "MEDIASI_IKLAN_ADMOB", false) && owner.isStale("memuat_interstisial_admob")) {
                owner.loadAdmobInterstitial();
            } else if (AppUtils.getPrefBoolean(activity, "MEDIASI_IKLAN_MAX", false) && owner.isStale("memuat_interstisial_max")) {
                owner.loadMaxInterstitial();
            }
        }

    }
}
