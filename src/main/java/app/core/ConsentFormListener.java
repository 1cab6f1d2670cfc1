/*
 * Continues the consent chain after the form closes, whether or not it was shown.
 */
package app.core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AdManager owner;
    public final boolean collapsibleBanner;
    public final boolean loadInterstitial;

    public ConsentFormListener(AdManager owner, boolean collapsibleBanner, boolean loadInterstitial) {
        this.owner = owner;
        this.collapsibleBanner = collapsibleBanner;
        this.loadInterstitial = loadInterstitial;
    }

    public final void onConsentFormDismissed(FormError formError) {
        AdManager owner = this.owner;
        // formError is not read; the outcome rests only on canRequestAds and shouldShowAds. When
        // both allow it, an AdLoadRunnable carrying the same two flags runs on owner.handler 5000
        // ms later.
        if (owner.consentInformation.canRequestAds() && AppUtils.shouldShowAds(owner.activity)) {
            AdLoadRunnable loadRunnable = new AdLoadRunnable(owner, this.collapsibleBanner, this.loadInterstitial);
            owner.handler.postDelayed(loadRunnable, 5000L);
        }

    }
}
