package app.core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final AdManager owner;
    public final boolean personalized;
    public final boolean forceForm;

    public ConsentFormListener(AdManager owner, boolean personalized, boolean forceForm) {
        this.owner = owner;
        this.personalized = personalized;
        this.forceForm = forceForm;
    }

    /**
     * formError is ignored. Loading depends only on canRequestAds and the ad preferences.
     */
    public final void onConsentFormDismissed(FormError formError) {
        AdManager owner = this.owner;
        if (owner.consentInformation.canRequestAds() && AppUtils.shouldShowAds(owner.activity)) {
            // personalized becomes loadBanner and forceForm becomes loadInterstitial, by position.
            AdLoadRunnable loadRunnable = new AdLoadRunnable(owner, this.personalized, this.forceForm);
            // Loads run on owner.handler after 5000 ms.
            owner.handler.postDelayed(loadRunnable, 5000L);
        }

    }
}
