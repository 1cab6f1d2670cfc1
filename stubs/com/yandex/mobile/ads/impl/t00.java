// Stand-in for a Yandex Mobile Ads internal (SDK not served here): no-op forwarding methods.
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

import image.ImageTarget;
import kotlin.jvm.internal.y_2;

public class t00 {
    public static void d(y_2 ref, t00 loader, String url, ImageView view) {}

    public static void c(y_2 ref, t00 loader, String url, ImageTarget target) {}
}
