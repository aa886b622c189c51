/*
 * Serves the system web view and shares its state with WebPageView: the context, web view,
 * progress bar and the custom view with its callback. Location prompts, alerts and confirms become
 * MessageDialogs whose button listeners answer the page. Full-screen video is shown by attaching
 * the custom view to the window's decor view and hiding the page, and onHideCustomView undoes
 * this. WebConfig flags decide whether custom views are refused and whether a popup appears. File
 * picks are handed to the browser activity.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.net.URL;

import app.R;
import app.background.BackgroundTask;
import app.config.WebConfig;
import app.event.EventDispatcher;
import app.init.MainApplication;
import app.init.WebBrowserActivity;
import app.message.MessageEvent;
import app.web.MessageDialog;

// The system web view's chrome client (WebPageView); twin of X5ChromeClient, which serves the X5 view.
public final class BrowserChromeClient extends WebChromeClient {

    public static int initialFlag;

    public final WebPageView state;

    public BrowserChromeClient(WebPageView state) {
        this.state = state;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated on the first request and then reused for later videos.
        if (state.videoLoadingView == null) {
            state.videoLoadingView = LayoutInflater.from(state.context).inflate(R.layout.gfs2, null);
        }
        return state.videoLoadingView;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Context context = state.context;
        // Any exception while the dialog is built or shown refuses the request at once.
        try {
            MessageDialog dialog = new MessageDialog(context);
            dialog.title = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem);
            dialog.htmlText = new URL(state.webView.getUrl()).getHost();
            dialog.positiveText = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title);
            dialog.positiveListener = new GeolocationListener(this, callback, origin);
            dialog.negativeText = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
            dialog.negativeListener = new DialogCancelListener(0, this);
            dialog.show();
        } catch (Exception e) {
            callback.invoke(origin, false, false);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        // Nothing is undone when custom views are refused or none is attached.
        if (WebConfig.customViewBlocked || state.customView == null) {
            return;
        }
        Activity activity = (Activity) state.context;
        // Portrait is restored unless orientationKey equals what X5ChromeClient.decode returns, in
        // which case landscape is used.
        activity.setRequestedOrientation(!WebConfig.orientationKey.equals(X5ChromeClient.decode(""))
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        state.customView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(state.customView);
        // Cleared before the callback runs so that a later onShowCustomView finds no view attached
        // and attaches the new one.
        state.customView = null;
        state.customViewCallback.onCustomViewHidden();
        state.webView.setVisibility(View.VISIBLE);
        // Full screen goes back to the stored setting instead of staying on after the video.
        if (activity instanceof WebBrowserActivity) {
            ((WebBrowserActivity) activity).setFullScreen(WebConfig.fullScreenFlag);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Context context = state.context;
        try {
            MessageDialog dialog = new MessageDialog(context);
            dialog.title = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem);
            dialog.htmlText = message;
            dialog.positiveText = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title);
            dialog.positiveListener = new JsResultListener(result, 1);
            dialog.negativeText = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
            dialog.negativeListener = new JsResultListener(result, 0);
            dialog.show();
        } catch (Exception e) {
            // Cancelling answers the page's alert call, so the script does not wait on a dialog
            // that never showed.
            result.cancel();
        }
        // True tells the web view that this client shows the dialog and will answer result itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Context context = state.context;
        MessageDialog dialog = new MessageDialog(context);
        // A confirm uses a different title string from an alert.
        dialog.title = context.getString(com.px.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item);
        dialog.htmlText = message;
        dialog.positiveText = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title);
        dialog.positiveListener = new JsResultListener(result, 3);
        dialog.negativeText = context.getString(com.px.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
        dialog.negativeListener = new JsResultListener(result, 2);
        dialog.show();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ((Activity) state.context).runOnUiThread(new BackgroundTask(this, 10, request));
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        int oldProgress = state.progress;
        // With a stored progress of 96 and a new report of 50, animateProgress runs from 96 to
        // 100.
        if (oldProgress >= 95 && progress >= 40) {
            state.animateProgress(oldProgress, 100, 100);
        }
        // From 40 on the bar is hidden, but the page itself stays hidden until 60, so at 45
        // neither shows.
        if (progress >= 40 && state.progressBar.getVisibility() == View.VISIBLE) {
            state.progressBar.setVisibility(View.GONE);
        }
        if (progress >= 60 && state.webView.getVisibility() != View.VISIBLE) {
            state.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (state.activity != null) {
            // The page title goes into the address bar through showUrl.
            state.activity.showUrl(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The event and both application flags are set on every request, including refused ones.
        EventDispatcher.getInstance().post(new MessageEvent(332341));
        MainApplication.initialized = true;
        MainApplication.sdkReady = true;

        Context context = state.context;
        if (context instanceof WebBrowserActivity) {
            ((WebBrowserActivity) context).setFullScreen(true);
        }
        // A refused view is reported hidden at once, and full screen returns to the stored
        // setting.
        if (WebConfig.customViewBlocked) {
            callback.onCustomViewHidden();
            if (context instanceof WebBrowserActivity) {
                ((WebBrowserActivity) context).setFullScreen(WebConfig.fullScreenFlag);
            }
        } else {
            state.webView.setVisibility(View.GONE);
            // Only one custom view is kept: a second one is refused and the method returns before
            // the popup step.
            if (state.customView != null) {
                callback.onCustomViewHidden();
                super.onShowCustomView(view, callback);
                return;
            }
            // A view can have only one parent, and addView would throw if it still had one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            state.customView = view;
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(view,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Kept so onHideCustomView can report the view as hidden.
            state.customViewCallback = callback;
        }
        if (WebConfig.popupEnabled) {
            WebBrowserActivity activity = (WebBrowserActivity) context;
            PopupWindow popupWindow = activity.popupWindow;
            popupWindow.showAsDropDown(activity.findViewById(R.id.swoa));
            new PopupRunner(popupWindow).start();
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebBrowserActivity activity = (WebBrowserActivity) state.context;
        // The activity stores callbacks of the X5 ValueCallback type, so the system callback is
        // wrapped; onActivityResult hands it a Uri array or null, and the cast turns that back.
        activity.filePathCallback = value -> filePathCallback.onReceiveValue((Uri[]) value);
        activity.showFileChooser();
        // True means this client takes over and the callback has to be answered later.
        return true;
    }
}
