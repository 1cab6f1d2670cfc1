// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.j_2;


public final class ImageViewUtils {
    public static void d(j_2 sdk, String url, ImageView view, Uri uri) {}
}
