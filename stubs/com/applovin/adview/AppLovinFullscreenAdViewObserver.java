// Stand-in for AppLovin's AppLovinFullscreenAdViewObserver (SDK not served here): a marker type.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {}
