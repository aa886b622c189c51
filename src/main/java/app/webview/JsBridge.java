/*
 * Exposes page-callable methods on the system web view. A download request is handed to the
 * activity's UI thread, a page-sent value can switch a shared flag, and the image hook does
 * nothing.
 */
package app.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.init.MainApplication;
import app.init.WebBrowserActivity;

// The page-facing bridge of the system web view (WebPageView); twin of X5JsBridge.
public final class JsBridge {

    public final WebPageView owner;

    public JsBridge(WebPageView owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public void down(String value, String filename) {
        // owner.context must be the WebBrowserActivity, because the cast is needed to post the
        // DownloadTask on its UI thread. JavascriptInterface methods run on a web view thread, not
        // the UI thread.
        Context c = owner.context;
        ((WebBrowserActivity) c).runOnUiThread(new DownloadTask(c, filename, value, 1));
    }

    @JavascriptInterface
    public void getSource(String value) {
        // Only an exact match with one of the two decoded strings changes
        // MainApplication.initialized. Any other value, null included, leaves the flag as it was.
        String expected = X5JsBridge.decode("7p+Ix5TEj2ZlxI90cnVlZmXEj8eaw7zEkQ==");
        if (expected.equals(value)) {
            MainApplication.initialized = true;
        } else if (X5JsBridge.decode("7p+IxavEkWZlxI9mYWxzZWZlxI9jx5zEkw==").equals(value)) {
            MainApplication.initialized = false;
        }
    }

    @JavascriptInterface
    public void openImage(String img) {
    }
}
