// Stand-in for AppLovin's AppLovinSdkSettings (SDK not served here): only the members this app calls.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private volatile boolean muted;

    AppLovinSdkSettings() {}

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
