// Stand-in for an AppLovin SDK internal (SDK not served here): no-op forwarding methods.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;


public class MaxFullscreenAdImpl {
    public static void j(MaxFullscreenAdImpl impl, Activity activity, Context context, com.applovin.impl.mediation.d_2.b_2 listener) {}

    public static void c(MaxFullscreenAdImpl impl, String first, String second, Activity activity) {}
}
