package androidx.activity;

import app.background.BackgroundTask;
import app.init.WebBrowserActivity;
import app.web.DownloadBridge;
import app.webview2.AppUtils;
import app.wrapper.MultiRoleWrapper;

// Runs on the UI thread when no app took a download's address: kind 10 for the X5 view's
// download listener, kind 11 for the system view's; shows the download controls for it.
public final class ShowDownloadControls implements Runnable {
    public final int kind;
    public final BackgroundTask task;

    public ShowDownloadControls(int kind, BackgroundTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        WebBrowserActivity activity = kind == 10
                ? (WebBrowserActivity) ((MultiRoleWrapper) task.target).target
                : ((DownloadBridge) task.target).host;
        AppUtils.showControls(activity, (String) task.arg);
    }
}
