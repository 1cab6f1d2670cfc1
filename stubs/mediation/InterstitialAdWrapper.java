// Stand-in for a mediation adapter's interstitial ad (SDK not served here): only the callback it reports to.
package mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public class InterstitialAdWrapper {
    public MediationInterstitialAdCallback adCallback;
}
