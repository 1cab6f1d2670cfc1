/*
 * First step of the consent chain: once consent info updates, the form is loaded and shown on
 * hostActivity if required. ConsentFormListener, carrying both flags on, takes over after
 * dismissal and schedules the ad loads.
 */
package app.core;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdManager owner;
    public final boolean collapsibleBanner;
    public final boolean loadInterstitial;

    public ConsentInfoListener(AdManager owner, boolean collapsibleBanner, boolean loadInterstitial) {
        this.owner = owner;
        this.collapsibleBanner = collapsibleBanner;
        this.loadInterstitial = loadInterstitial;
    }

    public final void onConsentInfoUpdateSuccess() {
        ConsentFormListener formListener = new ConsentFormListener(this.owner, this.collapsibleBanner, this.loadInterstitial);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.owner.hostActivity, formListener);
    }
}
