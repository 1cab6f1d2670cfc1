// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method.
package com.applovin.impl;

import android.app.Activity;


public class b1 {
    public static void c(b1 presenter, com.applovin.impl.adview.a_2 adView, Activity activity, String placement) {}
}
