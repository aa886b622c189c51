package app.web;

import android.webkit.DownloadListener;

import app.background.BackgroundTask;
import app.init.WebBrowserActivity;
import app.webview2.TaskRunner;

// The system web view's download listener: hands the link to another app (BackgroundTask kind 9).
public final class DownloadBridge implements DownloadListener {
    public final WebBrowserActivity host;

    public DownloadBridge(WebBrowserActivity host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        TaskRunner.getInstance().execute(new BackgroundTask(this, 9, url));
    }
}
