// Stand-in for a Yandex Mobile Ads internal (SDK not served here): a no-op forwarding method and its entry type.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class vz0 {
    public static class a_2 {}

    public static void b(Context context, xr0 config, a_2 entry, vz0 logger) {}
}
