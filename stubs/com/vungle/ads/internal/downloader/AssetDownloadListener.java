// Stand-in for a Vungle SDK internal (SDK not served here): only its error type.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    final class DownloadError {}
}
