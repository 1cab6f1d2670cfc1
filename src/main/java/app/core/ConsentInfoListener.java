package app.core;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdManager owner;
    public final boolean personalized;
    public final boolean forceForm;

    public ConsentInfoListener(AdManager owner, boolean personalized, boolean forceForm) {
        this.owner = owner;
        this.personalized = personalized;
        this.forceForm = forceForm;
    }

    /**
     * Forwards both flags unchanged. The form appears only when consent still requires it.
     */
    public final void onConsentInfoUpdateSuccess() {
        ConsentFormListener formListener = new ConsentFormListener(this.owner, this.personalized, this.forceForm);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.owner.hostActivity, formListener);
    }
}
