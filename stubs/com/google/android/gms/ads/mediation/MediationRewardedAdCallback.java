// Stand-in for Google Mobile Ads' MediationRewardedAdCallback (SDK not served here): the calls this app makes.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdClicked();

    void reportAdImpression();

    void onUserEarnedReward(RewardItem item);
}
