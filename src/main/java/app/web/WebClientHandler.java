package app.web;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.config.WebConfig;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.download.PageState;
import app.webview.WebViewSetup;

public final class WebClientHandler extends WebViewClient {
    public final int mode;
    public final Object target;

    public WebClientHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        emptyString();
    }

    public static String emptyString() {
        return "";
    }

    // Decodes a Base64 literal, takes its second part and restores escaped characters.
    public static String _mask(String encoded) {
        String part;
        try {
            Calendar.getInstance();
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            String decoded = new String(data);
            emptyString();
            SystemClock.elapsedRealtime();
            part = decoded.split("")[1];
        } catch (Exception e) {
            emptyString();
            return encoded;
        }
        emptyString();
        noOp("\\'", "\\'");
        emptyString();
        Thread.yield();
        String unescaped = part.replace("\\'", "'");
        SystemClock.elapsedRealtime();
        emptyString();
        SystemClock.elapsedRealtime();
        emptyString();
        noOp("\n", "\n");
        String withNewlines = unescaped.replace("", "\n");
        Runtime.getRuntime();
        emptyString();
        noOp("", "");
        emptyString();
        VelocityTracker.obtain();
        String result = withNewlines.replace("", "");
        System.nanoTime();
        emptyString();
        return result;
    }

    public static void noOp(String first, String second) {}

    // ======================= Request handling =======================
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                {
                    WebBrowserActivity activity = (WebBrowserActivity) target;
                    if (WebBrowserActivity.isWebUrl(activity, url.toLowerCase())) {
                        String patterns = WebConfig.inAppUrlPatterns;
                        emptyString();
                        Collections.emptyList();
                        if (!patterns.equals("")) {
                            String patternList = WebConfig.inAppUrlPatterns;
                            emptyString();
                            SystemClock.uptimeMillis();
                            boolean flag = false;
                            String[] mp = patternList.split(",");
                            for (String p : mp) {
                                if (url.toLowerCase().contains(p.toLowerCase())) {
                                    flag = true;
                                    break;
                                }
                            }

                            if (!flag) {
                                WebBrowserActivity.launchUrl(activity.activity, url);
                                return true;
                            }
                        }
                    } else {
                        WebBrowserActivity.openExternalUrl(activity, url);
                        return true;
                    }
                    return false;
                }

            default:
                {
                    loadInPage:
                    {
                        Uri uri;
                        boolean matchesFirstScheme;
                        try {
                            emptyString();
                            noOp("", "");
                            if (url.startsWith(StringDecoder.decode(_mask(""))))
                                break loadInPage;
                            emptyString();
                            noOp("", "");
                            if (url.startsWith(StringDecoder.decode(_mask(""))))
                                break loadInPage;
                            emptyString();
                            if (url.startsWith("ftp"))
                                break loadInPage;
                            uri = Uri.parse(url);
                            if (TextUtils.isEmpty(uri.getScheme()))
                                break loadInPage;
                            emptyString();
                            noOp("", "");
                            matchesFirstScheme = url.startsWith(StringDecoder.decode(_mask("")));
                        } catch (Exception e) {
                            break loadInPage;
                        }
                        emptyString();
                        String altScheme = StringDecoder.decode(_mask(""));
                        try {
                            if (!matchesFirstScheme) {
                                emptyString();
                                Resources.getSystem();
                                if (!url.startsWith(StringDecoder.decode(_mask("")))) {
                                    emptyString();
                                    Collections.emptyList();
                                    if (!url.startsWith("")) {
                                        emptyString();
                                        ViewConfiguration.getPressedStateDuration();
                                        if (!url.startsWith(StringDecoder.decode(_mask("")))) {
                                            emptyString();
                                            Parcel.obtain();
                                            if (!url.startsWith(StringDecoder.decode(_mask("")))) {
                                                emptyString();
                                                TimeUnit.values();
                                                if (!url.startsWith(StringDecoder.decode(_mask("")))) {
                                                    emptyString();
                                                    noOp("", "");
                                                    if (!url.startsWith(StringDecoder.decode(_mask("")))) {
                                                        emptyString();
                                                        noOp("", "");
                                                        if (!url.startsWith(StringDecoder.decode(_mask("")))
                                                                && !url.startsWith(altScheme)) {
                                                            emptyString();
                                                            Executors.defaultThreadFactory();
                                                            if (!url.startsWith(StringDecoder.decode(_mask("")))) {
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            url.startsWith(altScheme);
                            emptyString();
                            Thread.yield();
                            String action = StringDecoder.decode(_mask(""));
                            Intent intent1 = new Intent(action, uri);
                            ((WebViewSetup) target).context.startActivity(intent1);
                            return true;
                        } catch (Exception ignore) {
                        }
                    }
                    WebViewSetup setup = (WebViewSetup) target;
                    setup.progress = 0;
                    setup.progressBar.setProgress(0);
                    setup.progressBar.setVisibility(View.VISIBLE);
                    setup.animateProgress(0, 95, 400);
                    return false;
                }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
            case 1:
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
        }

        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (mode) {
            case 1:
                emptyString();
                return null;
        }
        WebResourceResponse response = super.shouldInterceptRequest(view, url);
        emptyString();
        return response;
    }

    // ======================= Page lifecycle =======================
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (mode) {
            case 1:
                WebBrowserActivity activity = ((WebViewSetup) target).host;
                if (activity != null) activity.showUrl(url);
                emptyString();
                return;
        }
        super.onPageStarted(webView, url, bitmap);
        emptyString();
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        switch (mode) {
            case 1:
                super.onLoadResource(webView, url);
                emptyString();

                return;
        }
        super.onLoadResource(webView, url);
        emptyString();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0:
                {
                    super.onPageFinished(webView, url);

                    String colorMode = WebConfig.colorMode;
                    emptyString();
                    noOp("", "");

                    if ("".equals(colorMode)) {
                        Bitmap cache = webView.getDrawingCache();
                        if (cache != null) {
                            int pixel = cache.getPixel(100, 3);
                            PageState.applyPageColor((WebBrowserActivity) target, pixel);
                        }
                    }

                    WebBrowserActivity activity = (WebBrowserActivity) target;

                    activity.delayHandler.sendEmptyMessageDelayed(0, 5000);

                    if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                        activity.updateNavButtons();
                    }

                    if (!"".equals(WebConfig.pageScript)) {
                        activity.x5WebView.evaluateJavascript(WebConfig.pageScript, null);
                    }

                    if (!WebConfig.skipExtraScript) {
                        emptyString();
                        Calendar.getInstance();
                        activity.x5WebView.evaluateJavascript(StringDecoder.decode(_mask("")), null);
                    }

                    emptyString();
                    noOp("", "");
                    activity.x5WebView.evaluateJavascript(
                            new StringBuilder(StringDecoder.decode(_mask("")))
                                    .append(WebConfig.includeOptionalScript ? StringDecoder.decode(_mask("")) : "")
                                    .append(StringDecoder.decode(_mask("")))
                                    .toString(),
                            null);
                    emptyString();
                    return;
                }

            default:
                WebViewSetup setup = (WebViewSetup) target;
                setup.progressBar.setVisibility(View.GONE);
                setup.webView.setVisibility(View.VISIBLE);

                WebBrowserActivity host = setup.host;
                if (host != null) {
                    host.showUrl(webView.getTitle());
                }
                break;
        }
        super.onPageFinished(webView, url);
        emptyString();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 1:
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyString();
                return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        emptyString();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 1:
                handler.cancel();
                emptyString();
                return;
        }
        super.onReceivedSslError(view, handler, error);
        emptyString();
    }
}
