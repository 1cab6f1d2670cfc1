// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;


public class s1_2 {
    public static void T(s1_2 owner, Activity activity, com.applovin.impl.sdk.j_2 sdk, View view) {}
}
