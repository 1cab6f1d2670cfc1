// Stand-in for a Vungle SDK internal (SDK not served here): a Kotlin-named class with no-op forwarding methods.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;

public class MraidJsLoader$downloadJs$1$2 {
    public static void b(File file, File dir, AdPayload payload, File target) {}

    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File target) {}
}
