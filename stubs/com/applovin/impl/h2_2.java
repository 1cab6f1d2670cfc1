// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method.
package com.applovin.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;


public class h2_2 {
    public static void c(h2_2 presenter, Context context, AppLovinFullscreenAdViewObserver observer, ViewGroup group) {}
}
