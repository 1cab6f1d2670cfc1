// Stand-in for AppLovin MAX's MaxAd (SDK not served here): only the members this app calls.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    AppLovinSdkUtils.Size getSize();

    String getNetworkName();
}
