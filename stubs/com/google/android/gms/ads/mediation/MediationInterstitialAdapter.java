// Stand-in for Google Mobile Ads' MediationInterstitialAdapter (SDK not served here): a marker type.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {}
