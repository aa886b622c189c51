/*
 * Reacts to focus changes in one of two ways, chosen by kind. Kind 0 treats host as a SearchView
 * and relays the change to that view's query-text focus listener. Any other kind treats host as a
 * WebBrowserActivity and drives its address bar. Gaining focus clears the bar when the active page
 * has a URL, and losing focus shows the page title, shortened past 14 characters, then hides the
 * soft keyboard. decodeSegment unpacks encoded constants, here the input-method service name,
 * before StringDecoder.decode.
 */
package app.background;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.init.view.SystemWebViewHolder;

public final class FocusHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final KeyEvent.Callback host;

    /**
     * Stores the callback unchecked; onFocusChange casts it to SearchView for kind 0 and to
     * WebBrowserActivity otherwise.
     */
    public FocusHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.host = callback;
        getLogTag();
    }

    public static String getLogTag() {
        return "mv_wjlcqcf0_vtmf26qoxv40b0jed4sb3jbg2m08l_";
    }

    public static void logSilently(String tag, String message) {}

    // Base64-decodes the input, takes the part after the separator and unescapes it;
    // returns the input unchanged if that fails.
    public static String decodeSegment(String data) {
        // Uses the same scheme as ClickHandler.decodeText but with its own separator: bad Base64
        // input, or text without the separator, makes decoding or split[1] throw, and the input is
        // returned unchanged.
        String extracted;
        try {
            long startTime = System.currentTimeMillis();

            byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);

            Resources resources = Resources.getSystem();

            String fullText = new String(decodedBytes);

            getLogTag();
            logSilently("f\u01d8\u010d", "f\u01d8\u010d");
            String[] split = fullText.split("f\u01d8\u010d");
            long splitStart = System.nanoTime();
            extracted = split[1];
        } catch (Exception e) {
            getLogTag();
            return data;
        }

        Thread.currentThread();
        getLogTag();
        logSilently("\\'", "\\'");
        getLogTag();
        logSilently("'", "'");
        // Escapes are undone quote first, then backslash-n becomes a line break, then backslash-r
        // is removed entirely.
        String converted = extracted.replace("\\'", "'");

        long endTime = System.currentTimeMillis();
        getLogTag();
        logSilently("\\n", "\\n");
        getLogTag();

        Parcel parcel = Parcel.obtain();
        String replaced = converted.replace("\\n", "\n");

        int timeout = ViewConfiguration.getLongPressTimeout();
        getLogTag();

        Resources systemRes = Resources.getSystem();
        getLogTag();
        logSilently("", "");
        String result = replaced.replace("\\r", "");
        getLogTag();
        return result;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        KeyEvent.Callback obj = this.host;
        if (kind != 0) {
            WebBrowserActivity activity = (WebBrowserActivity) obj;
            // With no active view, nothing happens in either focus direction.
            ViewGroup viewGroup = activity.activeView;
            if (viewGroup != null) {
                if (hasFocus) {
                    // The URL, and later the title, come from encodedWebView when the active view
                    // is an EncodedWebView and from webView otherwise; a page with no URL leaves
                    // the bar as it is.
                    if ((viewGroup instanceof SystemWebViewHolder ? activity.x5WebView.getUrl() : activity.systemWebView.getUrl()) != null) {
                        TextView textView = activity.addressBar;
                        getLogTag();
                        SystemClock.uptimeMillis();
                        textView.setText("");
                    }
                } else {
                    String str = viewGroup instanceof SystemWebViewHolder ? activity.x5WebView.getTitle() : activity.systemWebView.getTitle();
                    // A null title counts as length 0. A 20-character title becomes its first 14
                    // characters plus ..., 17 in all, while a title of exactly 14 is shown whole.
                    if ((str != null ? str.length() : 0) > 14) {
                        String substring = str.subSequence(0, 14).toString();
                        getLogTag();
                        logSilently("...", "...");
                        activity.addressBar.setText(substring + "...");
                    } else {
                        // Short or null titles go to setText unchanged.
                        TextView textView2 = activity.addressBar;
                        textView2.setText(str);
                    }
                    getLogTag();
                    logSilently("w7xmxI1mx5jEjVpNTzh4SXZIbHNlV3hJTnBibkIxZEY5dFpYUm9iMlRIbHNlV3hJTmx4NWpFaXc9PWbHmMSNYWHEjw==",
                            "w7xmxI1mx5jEjVpNTzh4SXZIbHNlV3hJTnBibkIxZEY5dFpYUm9iMlRIbHNlV3hJTmx4NWpFaXc9PWbHmMSNYWHEjw==");

                    // Hiding the keyboard uses the focused view's window token with no flags, and
                    // happens only on focus loss.
                    String serviceName = StringDecoder.decode(decodeSegment("w7xmxI1mx5jEjVpNTzh4SXZIbHNlV3hJTnBibkIxZEY5dFpYUm9iMlRIbHNlV3hJTmx4NWpFaXc9PWbHmMSNYWHEjw=="));
                    ((InputMethodManager) activity.getSystemService(serviceName)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } else {
            SearchView searchView = (SearchView) obj;
            // The SearchView itself is passed as the view, not the view argument this listener
            // received.
            View.OnFocusChangeListener onFocusChangeListener = searchView.mOnQueryTextFocusChangeListener;
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(searchView, hasFocus);
            }
        }
        getLogTag();

    }
}
