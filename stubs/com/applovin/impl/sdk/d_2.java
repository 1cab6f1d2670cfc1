// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method and its listener type.
package com.applovin.impl.sdk;

import com.applovin.impl.q_2;
import com.applovin.impl.sdk.ad.b_2;


public class d_2 {
    public interface a_2 {}

    public static void a(d_2 owner, a_2 listener, c.a_2 callback, q_2 request, b_2 ad, String message) {}
}
