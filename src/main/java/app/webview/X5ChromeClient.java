/*
 * A Tencent X5 chrome client holding a `WebViewSetup` whose fields it reads and writes: the lazily
 * made video loading view, the fullscreen custom view with its callback, the progress state, and
 * the web view and its context. JavaScript alerts, confirms and geolocation prompts are shown as
 * `MessageDialog`s, and listener objects carry the `JsResult` or geolocation callback to a button.
 * Permission requests go to the UI thread. File chooser callbacks are stored on the hosting
 * `WebBrowserActivity` for it to complete. Showing a custom view fills the decor view and must
 * come before hiding it, which undoes that and restores orientation and fullscreen.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.R;
import app.background.BackgroundTask;
import app.config.WebConfig;
import app.event.EventDispatcher;
import app.init.MainApplication;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.message.MessageEvent;
import app.web.MessageDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Executors;

public final class X5ChromeClient extends WebChromeClient {

    public final WebViewSetup owner;

    public X5ChromeClient(WebViewSetup owner) {
        this.owner = owner;
        new ArrayList<>();
        getEmpty();
    }

    public static void trace(String key, String value) {
    }

    public static String getEmpty() {
        return "";
    }

    // Base64 text holds a separator; the part after it is unescaped.
    public static String decode(String input) {
        // If decoding or splitting fails, the input is returned unchanged.
        String encoded;
        try {
            Executors.defaultThreadFactory();
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            Collections.emptySet();
            String str = new String(decodedBytes);
            getEmpty();
            trace("", "");
            String[] parts = str.split("");
            SystemClock.elapsedRealtime();
            encoded = parts[1];
        } catch (Exception e) {
            getEmpty();
            return input;
        }
        Looper.getMainLooper();
        getEmpty();
        trace("\\'", "\\'");
        getEmpty();
        trace("'", "'");
        String option = encoded.replace("\\'", "'");
        VelocityTracker.obtain();
        getEmpty();
        Thread.yield();
        getEmpty();
        String withNewlines = option.replace("", "\n");
        Calendar.getInstance();
        getEmpty();
        trace("", "");
        getEmpty();
        trace("", "");
        String e = withNewlines.replace("", "");
        Looper.getMainLooper();
        getEmpty();
        return e;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        WebViewSetup s = owner;
        if (s.videoLoadingView == null) {
            s.videoLoadingView = LayoutInflater.from(s.context).inflate(R.layout.gfs2, null);
        }
        View view = s.videoLoadingView;
        getEmpty();
        return view;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        WebViewSetup s = owner;
        getEmpty();
        trace("", "");
        String bod = StringDecoder.decodeText(decode(""));

        try {
            MessageDialog alertDialog = new MessageDialog(s.context);
            alertDialog.title = s.context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem);
            // The host comes from the web view's current URL, not from `origin`. A URL that
            // `java.net.URL` cannot parse throws here and skips the dialog.
            StringBuilder builder = new StringBuilder(bod).append(new URL(s.webView.getUrl()).getHost());
            getEmpty();
            trace("", "");
            alertDialog.htmlText = builder.append(StringDecoder.decodeText(decode("")))
                    .toString();
            getEmpty();
            SystemClock.elapsedRealtime();
            String positiveText = StringDecoder.decodeText(decode(""));
            GeolocationListener positiveListener = new GeolocationListener(this, callback, origin);
            alertDialog.positiveText = positiveText;
            alertDialog.positiveListener = positiveListener;
            getEmpty();
            trace("", "");
            String negativeText = StringDecoder.decodeText(decode(""));
            DialogCancelListener negativeListener = new DialogCancelListener(0, this);
            alertDialog.negativeText = negativeText;
            alertDialog.negativeListener = negativeListener;
            alertDialog.show();
        } catch (Exception e) {
            // If the dialog could not be built or shown, the request is denied and the choice is
            // not remembered (`retain` false).
            callback.invoke(origin, false, false);
        }

        super.onGeolocationPermissionsShowPrompt(origin, callback);
        getEmpty();
    }

    @Override
    public final void onHideCustomView() {
        if (!WebConfig.customViewBlocked) {
            WebViewSetup s = owner;
            if (s.customView == null) {
                getEmpty();
                return;
            }
            Context context = s.context;
            Activity activity = (Activity) context;
            String orientationKey = WebConfig.orientationKey;
            getEmpty();
            trace("", "");
            // Portrait is requested when the configured orientation key differs from the decoded
            // constant; otherwise landscape is requested.
            activity.setRequestedOrientation(!orientationKey.equals(decode(""))
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            s.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(s.customView);
            s.customView = null;
            s.customViewCallback.onCustomViewHidden();
            s.webView.setVisibility(View.VISIBLE);
            if (context instanceof WebBrowserActivity) {
                ((WebBrowserActivity) context).setFullScreen(WebConfig.fullScreenFlag);
            }
        }
        getEmpty();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        WebViewSetup s = owner;
        try {
            Context context = s.context;
            MessageDialog d1 = new MessageDialog(context);
            d1.title = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem);
            d1.htmlText = message;
            String str1 = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title);
            JsResultListener positiveListener = new JsResultListener(result, 1);
            d1.positiveText = str1;
            d1.positiveListener = positiveListener;
            String st1 = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
            JsResultListener negativeListener = new JsResultListener(result, 0);
            d1.negativeText = st1;
            d1.negativeListener = negativeListener;
            d1.show();
        } catch (Exception e) {
            result.cancel();
        }
        // Returning true tells the WebView that this client handles the alert, so the script waits
        // for `result` to be confirmed or cancelled. The catch cancels it so the page is not left
        // blocked.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        WebViewSetup s = owner;
        MessageDialog alertDialog = new MessageDialog(s.context);
        Context context = s.context;
        alertDialog.title = context.getString(com.px.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item);
        alertDialog.htmlText = message;

        String str = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title);
        JsResultListener positiveListener = new JsResultListener(result, 3);
        alertDialog.positiveText = str;
        alertDialog.positiveListener = positiveListener;

        String str2 = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
        JsResultListener negativeListener = new JsResultListener(result, 2);
        alertDialog.negativeText = str2;
        alertDialog.negativeListener = negativeListener;
        alertDialog.show();
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        ((Activity) owner.context).runOnUiThread(new BackgroundTask(this, 11, request));
        getEmpty();
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        WebViewSetup s = owner;
        int oldProgress = s.progress;
        if (oldProgress >= 95 && progress >= 40) {
            s.animateProgress(oldProgress, 100, 100);
        }
        if (progress >= 40 && s.progressBar.getVisibility() == View.VISIBLE) {
            s.progressBar.setVisibility(View.GONE);
        }
        if (progress >= 60 && s.webView.getVisibility() != View.VISIBLE) {
            s.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, progress);
        getEmpty();
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        getEmpty();
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebViewSetup s = owner;
        // The page title is shown through the activity's URL display, and only when a host
        // activity is set.
        WebBrowserActivity activity = s.host;
        if (activity != null) {
            activity.showUrl(title);
        }
        getEmpty();
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
        getEmpty();
    }

    @Override
    public final void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        MessageEvent event = new MessageEvent(332341);
        EventDispatcher.getInstance().post(event);
        MainApplication.initialized = true;
        MainApplication.sdkReady = true;

        WebViewSetup s = owner;
        Context mContext = s.context;
        if (mContext instanceof WebBrowserActivity) {
            ((WebBrowserActivity) mContext).setFullScreen(true);
        }

        Context context = s.context;
        // When blocked, the view is declined at once and the fullscreen mode goes back to the
        // configured flag.
        if (WebConfig.customViewBlocked) {
            callback.onCustomViewHidden();
            if (mContext instanceof WebBrowserActivity) {
                ((WebBrowserActivity) mContext).setFullScreen(WebConfig.fullScreenFlag);
            }
        } else {
            s.webView.setVisibility(View.GONE);
            // If a custom view is already shown, the new one is declined and the method returns
            // early, so the popup below is not shown. The web view has already been hidden at this
            // point.
            if (s.customView != null) {
                callback.onCustomViewHidden();
                super.onShowCustomView(view, callback);
                getEmpty();
                return;
            }
            // A view can have only one parent, and `addView` throws if one is set, so the view is
            // detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            s.customView = view;
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(s.customView, layout);
            // The callback is kept so that `onHideCustomView` can tell X5 the view was closed.
            s.customViewCallback = callback;
        }

        // The activity's popup is anchored below the view with id `swoa`, and a `PopupRunner`
        // thread then acts on it.
        if (WebConfig.popupEnabled) {
            WebBrowserActivity activity = (WebBrowserActivity) context;
            PopupWindow popupWindow = activity.popupWindow;
            popupWindow.showAsDropDown(activity.findViewById(R.id.swoa));
            new PopupRunner(popupWindow).start();
        }
        super.onShowCustomView(view, callback);
        getEmpty();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Context context = owner.context;
        WebBrowserActivity activity = (WebBrowserActivity) context;
        activity.filePathCallback = filePathCallback;
        activity.showFileChooser();
        return true;
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
        Context context = owner.context;
        WebBrowserActivity activity = (WebBrowserActivity) context;
        activity.uploadMessage = valueCallback;
        activity.showFileChooser();
        getEmpty();
    }
}
