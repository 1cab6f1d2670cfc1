// Stand-in for AppLovin's AppLovinAdLoadListener (SDK not served here): a marker type.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {}
