/*
 * The JavaScript bridge exposed to X5 pages. Page scripts call `down` to start a download on the
 * UI thread and `getSource` to set the application's initialized flag by matching a value against
 * two decoded constants. `decode` follows the same Base64, separator and unescape steps as the
 * other classes here.
 */
package app.webview;

import android.content.Context;
import android.os.Parcel;
import android.util.Base64;
import android.view.VelocityTracker;
import android.webkit.JavascriptInterface;

import java.util.Collections;
import java.util.Locale;

import app.init.MainApplication;
import app.init.WebBrowserActivity;

public final class X5JsBridge {

    public final WebViewSetup owner;

    public X5JsBridge(WebViewSetup owner) {
        this.owner = owner;
        getToken();
    }

    public static String getToken() {
        return "zza2d839pa17pbfv5_92fkegv54f6uk45y6ibtyzip";
    }

    // Base64 text holds a separator; the part after it is unescaped.
    public static String decode(String input) {
        // Malformed Base64 or a missing separator returns the input unchanged.
        String encoded;
        try {
            Collections.emptyList();
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            Collections.emptyList();
            String str = new String(decodedBytes);
            getToken();
            trace("fe\u010f", "fe\u010f");
            String[] parts = str.split("fe\u010f");
            System.currentTimeMillis();
            encoded = parts[1];
        } catch (Exception e) {
            getToken();
            return input;
        }
        getToken();
        getToken();
        trace("'", "'");
        String option = encoded.replace("\\'", "'");
        Thread.yield();
        getToken();
        Parcel.obtain();
        getToken();
        trace("\n", "\n");
        String option3 = option.replace("\\n", "\n");
        VelocityTracker.obtain();
        getToken();
        trace("\\r", "\\r");
        getToken();
        trace("", "");
        String e = option3.replace("\\r", "");
        Locale.getDefault();
        getToken();
        return e;
    }

    public static void trace(String key, String value) {
    }

    @JavascriptInterface
    public void down(String value, String filename) {
        Context c = owner.context;
        ((WebBrowserActivity) c).runOnUiThread(new DownloadTask(c, filename, value, 1));
        getToken();
    }

    @JavascriptInterface
    public void getSource(String value) {
        getToken();
        Collections.emptyList();
        String expected = decode("7p+Ix5TEj2ZlxI90cnVlZmXEj8eaw7zEkQ==");
        if (!expected.equals(value)) {
            getToken();
            if (decode("7p+IxavEkWZlxI9mYWxzZWZlxI9jx5zEkw==").equals(value)) {
                MainApplication.initialized = expected.equals(value);
            }
        } else {
            MainApplication.initialized = expected.equals(value);
        }
        getToken();
    }

    @JavascriptInterface
    public void openImage(String img) {
        getToken();
    }
}
