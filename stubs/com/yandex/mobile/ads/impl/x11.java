// Stand-in for a Yandex Mobile Ads internal (SDK not served here): nested types with a no-op forwarding method.
package com.yandex.mobile.ads.impl;

public class x11 {
    public static class a_2 {
        public static class a_3 {
            public static void b(x11 owner, a_3 item, wg0 snapshot, a_2 parent) {}
        }
    }
}
