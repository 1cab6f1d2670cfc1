// Stand-in for an AppLovin SDK internal (SDK not served here): no-op forwarding methods.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;


public class h_2 {
    public static void b(j2_2 adUnit, j_2 item, k_2 section, com.applovin.impl.sdk.j_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {}

    public static void c(h_2 owner, com.applovin.impl.sdk.j_2 sdk, j_2 item, k_2 section, d2_2 entry, j2_2 adUnit) {}
}
