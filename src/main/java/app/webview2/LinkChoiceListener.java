package app.webview2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import app.background.BackgroundTask;
import app.init.WebBrowserActivity;
import app.web.DownloadBridge;

// The system web view's long-press menu on an image or image link: 0 opens it, 1 downloads it,
// 2 copies its address, 3 closes the menu.
public final class LinkChoiceListener implements DialogInterface.OnClickListener {
    public final WebViewLongClickHandler handler;
    public final WebView.HitTestResult hitTestResult;

    public LinkChoiceListener(WebViewLongClickHandler handler, WebView.HitTestResult hitTestResult) {
        this.handler = handler;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity activity = (WebBrowserActivity) handler.activity;
        String url = hitTestResult.getExtra();
        choose(activity, url, which,
                () -> TaskRunner.getInstance().execute(new BackgroundTask(new DownloadBridge(activity), 9, url)));
        dialog.dismiss();
    }

    // Runs the chosen item of either view's long-press menu; download is the view's own way to fetch the address.
    public static void choose(WebBrowserActivity activity, String url, int which, Runnable download) {
        switch (which) {
            case 0:
                activity.loadUrl(url);
                break;
            case 1:
                download.run();
                break;
            case 2:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
                break;
        }
    }
}
