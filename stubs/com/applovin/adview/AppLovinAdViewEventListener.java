// Stand-in for AppLovin's AppLovinAdViewEventListener (SDK not served here): a marker type.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {}
