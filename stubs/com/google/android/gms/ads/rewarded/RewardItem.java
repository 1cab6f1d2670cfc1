// Stand-in for Google Mobile Ads' RewardItem (SDK not served here): a marker type, no member is called.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
