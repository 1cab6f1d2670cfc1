// Stand-in for a Vungle SDK internal (SDK not served here): a no-op forwarding method.
package com.vungle.ads.internal;

import android.content.Context;

import callback.InitCallback;

public class VungleInitializer {
    public static void a(Context context, String appId, VungleInitializer initializer, InitCallback callback) {}
}
