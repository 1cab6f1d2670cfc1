// Stand-in for AppLovin's AppLovinAdView (SDK not served here): a marker type.
package com.applovin.adview;

public class AppLovinAdView {}
