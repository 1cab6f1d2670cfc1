// Stand-in for AppLovin MAX's MaxAdView (SDK not served here): only the members this app calls; no ad ever loads.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {}

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // Every load ends in "no fill" (204), reported on the main thread.
    public void loadAd() {
        MaxAdViewAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, new MaxError(204, "No fill")));
        }
    }

    public void destroy() {}
}
