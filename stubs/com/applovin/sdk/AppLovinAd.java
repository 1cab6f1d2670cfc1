// Stand-in for AppLovin's AppLovinAd (SDK not served here): a marker type.
package com.applovin.sdk;

public interface AppLovinAd {}
