// Stand-in for AppLovin's AppLovinAdViewDisplayErrorCode (SDK not served here): a marker type.
package com.applovin.adview;

public final class AppLovinAdViewDisplayErrorCode {}
