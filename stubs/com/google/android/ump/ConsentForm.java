// Stand-in for Google UMP's ConsentForm (SDK not served here): only its dismissal listener type.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
