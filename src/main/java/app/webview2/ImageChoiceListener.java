package app.webview2;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

import app.init.WebBrowserActivity;
import app.wrapper.MultiRoleWrapper;

// The X5 web view's long-press menu on an image or image link: 0 opens it, 1 downloads it,
// 2 copies its address, 3 closes the menu.
public final class ImageChoiceListener implements DialogInterface.OnClickListener {
    public final WebViewLongClickListener listener;
    public final WebView.HitTestResult hitTestResult;

    public ImageChoiceListener(WebViewLongClickListener listener, WebView.HitTestResult hitTestResult) {
        this.listener = listener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity activity = (WebBrowserActivity) listener.activity;
        String url = hitTestResult.getExtra();
        LinkChoiceListener.choose(activity, url, which,
                () -> new MultiRoleWrapper(activity).onDownloadStart(url, null, null, null, 0));
        dialog.dismiss();
    }
}
