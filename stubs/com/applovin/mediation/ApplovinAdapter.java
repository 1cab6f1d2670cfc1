// Stand-in for the AdMob AppLovin adapter class (SDK not served here): only used as the key of network extras.
package com.applovin.mediation;

public final class ApplovinAdapter {}
