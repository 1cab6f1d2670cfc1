// Stand-in for Google Mobile Ads' AdMobAdapter (SDK not served here): only used as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
