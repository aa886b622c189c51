package app.web;

import app.background.ClickHandler;
import app.init.WebBrowserActivity;
import task.FileDownloadTask;

// Told how a download started by the panel's start button goes; once it ends, start is enabled again and stop disabled.
public final class DownloadProgressListener {
    public final ClickHandler handler;

    public DownloadProgressListener(ClickHandler handler) {
        this.handler = handler;
    }

    public void progress(FileDownloadTask task, long soFar, long total) {
        // the panel shows no progress of its own
    }

    public void completed(FileDownloadTask task) {
        resetButtons();
    }

    public void error(FileDownloadTask task, Throwable e) {
        resetButtons();
    }

    private void resetButtons() {
        WebBrowserActivity activity = (WebBrowserActivity) handler.host;
        activity.runOnUiThread(() -> {
            activity.startButton.setEnabled(true);
            activity.stopButton.setEnabled(false);
        });
    }
}
