// Stand-in for a mediation adapter's rewarded ad (SDK not served here): only the callback it reports to.
package mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardedAdWrapper {
    public MediationRewardedAdCallback adCallback;
}
