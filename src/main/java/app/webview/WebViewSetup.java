/*
 * Sets up an X5 web view holder for the browser activity and animates its page-load progress bar.
 * The constructor stores the holder, progress bar and settings, registers a JavaScript bridge, and
 * restores the saved text zoom from shared preferences into PageState. It then applies the
 * JavaScript, storage, cache and zoom settings, sends extension flags when an X5 extension is
 * present, and attaches the page and chrome clients last. MainApplication.instance must be set
 * before construction, and WebConfig.preferences is created on first need and shared through that
 * static field. animateProgress keeps one progress animator in a field and replaces it on each
 * call.
 */
package app.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

import app.init.MainApplication;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.init.view.SystemWebViewHolder;

import app.web.WebClientHandler;

import app.display.ConfigHolder;

import app.download.PageState;

import app.config.WebConfig;

public final class WebViewSetup {
    public final Context context;
    public final WebBrowserActivity host;
    public final ProgressBar progressBar;
    public final SystemWebViewHolder webView;
    /**
     * Holds the most recent progress animation so the next animateProgress call can cancel it
     * while it is still running.
     */
    public ValueAnimator progressAnimator;
    public WebSettings webSettings;

    public View customView;
    /**
     * Starts at 0 in the constructor; this class never changes it after that.
     */
    public int progress;
    public View videoLoadingView;
    /**
     * The constructor leaves this and the two view fields above unassigned.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    public WebViewSetup(WebBrowserActivity webBrowserActivity, final SystemWebViewHolder systemWebViewHolder, ProgressBar progressBar, WebBrowserActivity webBrowserActivity2) {
        this.progress = 0;
        new ArrayList<>();
        // Both clients receive this object but are attached only at the end of the constructor,
        // after every setting is applied.
        WebClientHandler webClientHandler = new WebClientHandler(1, this);
        X5ChromeClient x5ChromeClient = new X5ChromeClient(this);
        this.host = webBrowserActivity;
        this.webView = systemWebViewHolder;
        this.progressBar = progressBar;
        this.context = webBrowserActivity2;
        this.webSettings = systemWebViewHolder.getSettings();
        X5JsBridge webAppInterface = new X5JsBridge(this);
        emptyString();
        SystemClock.elapsedRealtime();
        // Page JavaScript can call the X5JsBridge methods through the decoded interface name.
        systemWebViewHolder.addJavascriptInterface(webAppInterface, StringDecoder.decode(decodeBase64Key("")));
        int displayMode = ConfigHolder.mode;
        this.webSettings.setBlockNetworkImage(false);
        Context applicationContext = MainApplication.instance;
        // Construction fails with IllegalStateException unless the application instance already
        // exists.
        if (applicationContext == null) {
            throw new IllegalStateException();
        }
        int globalTextZoom = PageState.textZoom;
        SharedPreferences webViewSharedPreferences = WebConfig.preferences;
        emptyString();
        Runtime.getRuntime();
        if (webViewSharedPreferences == null) {
            // Mode 4 is MODE_MULTI_PROCESS; the preferences are opened once and cached in the
            // static field.
            WebConfig.preferences = applicationContext.getSharedPreferences("", 4);
        }
        SharedPreferences loadedSharedPreferences = WebConfig.preferences;
        emptyString();
        VelocityTracker.obtain();
        // The in-memory zoom is the fallback, so with no stored entry the current
        // PageState.textZoom stays. For example, a stored 30 becomes 100 and is written back,
        // while a stored 120 is kept.
        PageState.textZoom = loadedSharedPreferences.getInt("", globalTextZoom);
        // A stored zoom below 50 is reset to 100 and saved back
        if (PageState.textZoom < 50) {
            PageState.textZoom = 100;
            Context applicationContext2 = MainApplication.instance;
            if (applicationContext2 == null) {
                throw new IllegalStateException();
            }
            int zoom = PageState.textZoom;
            if (WebConfig.preferences == null) {
                WebConfig.preferences = applicationContext2.getSharedPreferences("", 4);
            }
            SharedPreferences.Editor editor = WebConfig.preferences.edit();
            // commit() writes synchronously on the calling thread.
            editor.putInt("", zoom).commit();
        }
        this.webSettings.setTextZoom(PageState.textZoom);
        WebSettings settings = systemWebViewHolder.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        String userAgent = WebConfig.userAgent;
        emptyString();
        Collections.emptyList();
        // A blank configured agent keeps the engine's default user agent string.
        if (!"".equals(userAgent)) {
            settings.setUserAgentString(WebConfig.userAgent);
        }
        systemWebViewHolder.getContext();
        // -1 is the default cache mode in the standard WebView constants: cached data is used
        // unless it has expired.
        settings.setCacheMode(-1);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        Context applicationContext3 = systemWebViewHolder.getContext().getApplicationContext();
        emptyString();
        Executors.defaultThreadFactory();
        // The app cache and database each get their own private directory, created by getDir if it
        // does not exist.
        settings.setAppCachePath(applicationContext3.getDir(StringDecoder.decode(decodeBase64Key("")), 4).getPath());
        Context context = systemWebViewHolder.getContext();
        emptyString();
        Thread.yield();
        settings.setDatabasePath(context.getDir(StringDecoder.decode(decodeBase64Key("")), 4).getPath());
        // 2 is the standard compatibility mixed-content mode, which sits between always allowing
        // and never allowing insecure content on secure pages.
        settings.setMixedContentMode(2);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // These flags are skipped when the holder reports no X5 extension. Two booleans and one
        // int are bundled and sent in a single invokeMiscMethod call.
        if (systemWebViewHolder.getX5WebViewExtension() != null) {
            Bundle bundle = new Bundle();
            emptyString();
            SystemClock.uptimeMillis();
            bundle.putBoolean(StringDecoder.decode(decodeBase64Key("")), true);
            emptyString();
            logMessage("", "");
            bundle.putBoolean(StringDecoder.decode(decodeBase64Key("")), false);
            emptyString();
            logMessage("", "");
            bundle.putInt(StringDecoder.decode(decodeBase64Key("")), 1);
            IX5WebViewExtension x5Extension = systemWebViewHolder.getX5WebViewExtension();
            emptyString();
            Collections.emptySet();
            x5Extension.invokeMiscMethod(StringDecoder.decode(decodeBase64Key("")), bundle);
        }


        IX5WebViewExtension x5WebViewExtension = systemWebViewHolder.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        // Focus is requested in several ways so the page can take touch and keyboard input at
        // once.
        systemWebViewHolder.setEnabled(true);
        systemWebViewHolder.requestFocus();
        systemWebViewHolder.requestFocus(View.FOCUS_DOWN);
        systemWebViewHolder.requestFocusFromTouch();
        progressBar.setProgress(0);
        // A maximum of 100 lets page progress percentages map one-to-one onto the bar.
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        // The clients are attached after configuration, so no callbacks arrive while settings are
        // half applied.
        systemWebViewHolder.setWebViewClient(webClientHandler);
        systemWebViewHolder.setWebChromeClient(x5ChromeClient);
        emptyString();
    }

    public static void logMessage(String message, String par) {
    }

    public static String emptyString() {
        return "";
    }

    /**
     * Base64-decodes the input and builds a String with the platform default charset. It splits
     * that string, takes the second element, then applies a series of text replacements. Any
     * exception, such as invalid Base64 or a split with fewer than two parts, returns the input
     * unchanged.
     */
    public static String decodeBase64Key(String base64Key) {
        String payload;
        try {
            byte[] decodedBytes = Base64.decode(base64Key, Base64.DEFAULT);
            SystemClock.elapsedRealtime();
            String decodedString = new String(decodedBytes);
            emptyString();
            System.currentTimeMillis();
            String[] splitStrings = decodedString.split("");
            SystemClock.uptimeMillis();
            payload = splitStrings[1];
        } catch (Exception e) {
            emptyString();
            return base64Key;
        }
        Executors.defaultThreadFactory();
        emptyString();
        logMessage("\\'", "\\'");
        emptyString();
        Executors.defaultThreadFactory();
        // Turns each backslash-quote pair into a plain quote.
        String key = payload.replace("\\'", "'");
        SystemClock.uptimeMillis();
        emptyString();
        ViewConfiguration.getLongPressTimeout();
        emptyString();
        logMessage("\n", "\n");
        String withNewlines = key.replace("", "\n");
        Parcel.obtain();
        emptyString();
        logMessage("", "");
        emptyString();
        logMessage("", "");
        String result = withNewlines.replace("", "");
        System.nanoTime();
        emptyString();
        return result;
    }

    /**
     * Animates the bar's value from one integer to another over the given milliseconds with a
     * decelerating curve. For example, (30, 80, 300) yields values 30 through 80 in 300 ms,
     * changing fastest at the start.
     */
    public final void animateProgress(int from, int to, int duration) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Update listeners are removed before cancel, so the old animation pushes no further
            // values. Its lifecycle listener still receives the cancel and end callbacks.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        // A finished animator is simply replaced; only a running one needs cancelling.
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(1, this));
        progressAnimator.addListener(new ProgressAnimationListener(1, this));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        emptyString();
    }


}
