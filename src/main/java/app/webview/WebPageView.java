/*
 * Sets up a WebView page host: the constructor builds the page and chrome clients, registers a
 * JavaScript bridge, restores the stored text zoom and configures the settings. It also styles the
 * progress bar and then attaches both clients. The clients receive this object, so they can reach
 * its public fields: the progress animator, custom view state, progress bar and settings. `decode`
 * turns the encoded literals used here into plain text: it Base64-decodes them, keeps the part
 * after a separator and unescapes it. `animateProgress` replaces any running progress animation
 * with a new one.
 */
package app.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.config.WebConfig;
import app.download.PageState;
import app.display.ConfigHolder;
import app.init.MainApplication;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.init.view.SystemWebViewClient;
import app.web.PageWebViewClient;

public final class WebPageView {

    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View videoLoadingView;
    public ValueAnimator progressAnimator;
    public int progress = 0;
    public final WebBrowserActivity activity;
    public final SystemWebViewClient webView;
    public final ProgressBar progressBar;
    public final Context context;
    public WebSettings webSettings;

    /**
     * Both clients are created before any field is assigned, so their constructors receive a
     * half-built object and must not read its fields yet. They are attached only at the end, after
     * every setting is in place.
     */
    public WebPageView(WebBrowserActivity activity,
                       SystemWebViewClient webView, ProgressBar progressBar, WebBrowserActivity context) {
        new ArrayList<>();
        PageWebViewClient webViewClient = new PageWebViewClient(1, this);
        BrowserChromeClient webChromeClient = new BrowserChromeClient(this);

        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;

        this.webSettings = webView.getSettings();

        // The bridge is registered under a name given as a decoded literal, so page scripts reach
        // it through that name. It holds this object as well.
        JsBridge jsBridge = new JsBridge(this);
        getToken();
        webView.addJavascriptInterface(jsBridge,
                StringDecoder.decodeText(decode("ZMeaxIllxavEiVlzZVd4SVBIbHNlV3hJTnFZWFpoWDI5aWFzZVd4NWJFZzhlYVpzU0RlxavEicO8ZsSL")));

        WebSettings currentSettings = this.webSettings;
        int imageConfig = ConfigHolder.mode;
        currentSettings.setBlockNetworkImage(false);

        Context appContext = MainApplication.instance;
        if (appContext == null) {
            throw new IllegalStateException();
        }
        // The current static zoom becomes the default for a missing "ts" key. For example, with
        // nothing stored and a static value of 0, the stored read gives 0, and the reset below
        // turns it into 100 and writes it back. A stored 120 is used as it is.
        int ts = PageState.textZoom;
        SharedPreferences prefs = WebConfig.preferences;
        getToken();
        trace("spn", "spn");
        if (prefs == null) {
            WebConfig.preferences = appContext.getSharedPreferences("spn", 4);
        }
        SharedPreferences currentPrefs = WebConfig.preferences;
        getToken();
        trace("ts", "ts");
        // text zoom below 50 is reset to 100 and stored
        if ((PageState.textZoom = currentPrefs.getInt("ts", ts)) < 50) {
            PageState.textZoom = 100;
            Context appContext1 = MainApplication.instance;
            if (appContext1 == null) {
                throw new IllegalStateException();
            }
            int resetTs = PageState.textZoom;
            if (WebConfig.preferences == null) {
                WebConfig.preferences = appContext1.getSharedPreferences("spn", 4);
            }
            // `commit` writes synchronously, so the corrected 100 is on disk before the settings
            // read the zoom.
            WebConfig.preferences.edit().putInt("ts", resetTs).commit();
        }
        int textZoom = PageState.textZoom;
        this.webSettings.setTextZoom(textZoom);

        // The settings are fetched again from the view, so this second object configures the same
        // WebView that `webSettings` came from.
        WebSettings webSettings2 = webView.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings2.setSupportZoom(false);
        webSettings2.setBuiltInZoomControls(false);
        webSettings2.setDisplayZoomControls(false);
        webSettings2.setUseWideViewPort(true);
        webSettings2.setSupportMultipleWindows(false);
        webSettings2.setLoadWithOverviewMode(true);
        String userAgent = WebConfig.userAgent;
        getToken();
        trace("", "");
        // Only a non-empty configured agent replaces the WebView's own user agent string.
        if (!"".equals(userAgent)) {
            webSettings2.setUserAgentString(WebConfig.userAgent);
        }
        webView.getContext();
        webSettings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings2.setDatabaseEnabled(true);
        webSettings2.setDomStorageEnabled(true);
        webSettings2.setGeolocationEnabled(true);
        webSettings2.setPluginState(WebSettings.PluginState.ON_DEMAND);

        Context applicationContext = webView.getContext().getApplicationContext();
        getToken();
        trace("x5ZhxItlxavEiVlXVEVoY2VXeDViRWcyTmhZMmhseDViSGxzU0R4NVpseElVPWXFq8SJx5bHmMSN",
                "x5ZhxItlxavEiVlXVEVoY2VXeDViRWcyTmhZMmhseDViSGxzU0R4NVpseElVPWXFq8SJx5bHmMSN");
        applicationContext.getDir(StringDecoder.decodeText(decode("x5ZhxItlxavEiVlXVEVoY2VXeDViRWcyTmhZMmhseDViSGxzU0R4NVpseElVPWXFq8SJx5bHmMSN")),
                4).getPath();

        Context viewContext = webView.getContext();
        getToken();
        ViewConfiguration.getLongPressTimeout();
        // The database path comes from a private app directory whose name is decoded at runtime.
        // Mode 4 is passed to `getDir` just as it is for the preferences above.
        webSettings2.setDatabasePath(viewContext.getDir(StringDecoder.decodeText(decode("x5hkxI1lxavEiVl1NmZpTVNIeDViSGxzU0RaR0YwWVdKaGMyWEhsc2VXeElQdW40akZxOFNIZcWrxInFq2PEjw==")),
                4).getPath());
        webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings2.setLoadsImagesAutomatically(true);
        webSettings2.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setEnabled(true);
        webView.requestFocus();
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();

        progressBar.setProgress(0);
        progressBar.setMax(100);
        // The max of 100 matches the 0–100 progress values that the chrome client reports and
        // animates toward.
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        getToken();
    }

    public static void trace(String key, String value) {
    }

    // Base64 text holds a separator; the part after it is unescaped.
    public static String decode(String input) {
        // The decoded bytes become a String with the platform default charset, so the separator
        // must survive that conversion to be found.
        String encoded;
        try {
            ViewConfiguration.getLongPressTimeout();
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            Looper.getMainLooper();
            String str = new String(decodedBytes);
            getToken();
            trace("e\u016b\u0109", "e\u016b\u0109");
            String[] parts = str.split("e\u016b\u0109");
            TimeUnit.values();
            encoded = parts[1];
        } catch (Exception e) {
            getToken();
            return input;
        }
        Thread.yield();
        getToken();
        Collections.emptyList();
        getToken();
        trace("'", "'");
        // Escaped quotes are replaced first, then literal \n sequences become real newlines, and
        // last any literal \r sequences are dropped.
        String option = encoded.replace("\\'", "'");
        System.currentTimeMillis();
        getToken();
        Calendar.getInstance();
        getToken();
        Thread.yield();
        String withNewlines = option.replace("\\n", "\n");
        System.currentTimeMillis();
        getToken();
        ViewConfiguration.getPressedStateDuration();
        getToken();
        trace("", "");
        String e = withNewlines.replace("\\r", "");
        getToken();
        return e;
    }

    public static String getToken() {
        return "q2dpiei767pa344a3jr0fwsyth_kqokgdw39";
    }

    /**
     * Animates the bar from `startProgress` to `endProgress` over `duration` milliseconds, easing
     * out. The update and end listeners get this object, so they can write the animated values
     * back into its state.
     */
    public final void animateProgress(int startProgress, int endProgress, int duration) {
        ValueAnimator animator = this.progressAnimator;
        // Only the update listeners are removed from the old animator. Its animation listener
        // stays attached and is still told about the cancel, but the old animator can no longer
        // push values after the new one starts.
        if (animator != null && animator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(0, this));
        progressAnimator.addListener(new ProgressAnimationListener(0, this));

        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();

        getToken();
    }
}
