// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView.
package com.tencent.smtt.sdk;

// Told when the page view meets a link that it cannot show and that should be downloaded.
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
