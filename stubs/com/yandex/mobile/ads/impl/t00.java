// Stand-in for a Yandex Mobile Ads internal (SDK not served here): no-op forwarding methods.
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

import image.ImageTarget;
import kotlin.jvm.internal.Ref;

public class t00 {
    public static void d(Ref.ObjectRef<?> ref, t00 loader, String url, ImageView view) {}

    public static void c(Ref.ObjectRef<?> ref, t00 loader, String url, ImageTarget target) {}
}
