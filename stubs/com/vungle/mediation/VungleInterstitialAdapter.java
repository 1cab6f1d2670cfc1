// Stand-in for the AdMob Vungle interstitial adapter (SDK not served here): no mediation listener is ever attached.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    public static MediationInterstitialListener k(VungleInterstitialAdapter adapter) {
        return null;
    }
}
