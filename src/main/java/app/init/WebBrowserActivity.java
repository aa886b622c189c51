/*
 * Builds the browser screen in onCreate: it finds the views, wires the address bar, copy button
 * and loading layout, and gives each of the two web views its own client, long-click handler and
 * download listener. The X5 view starts as the active one and the system view is hidden, and
 * activeView then decides which view loadUrl, updateNavButtons and the history buttons act on.
 * Helpers hand non-web addresses to other apps. Files a page asks for come back through
 * onActivityResult, which answers the stored upload callbacks once and clears them.
 */
package app.init;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;

import java.net.URISyntaxException;

import app.R;
import app.background.ClickHandler;
import app.background.FocusHandler;
import app.background.MenuHolder;
import app.init.view.SystemWebViewClient;
import app.init.view.SystemWebViewHolder;
import app.web.DownloadBridge;
import app.web.EnterKeyListener;
import app.web.PageWebViewClient;
import app.web.ViewClickListener;
import app.web.WebClientHandler;
import app.webview.WebPageView;
import app.webview.WebViewSetup;
import app.webview2.WebViewLongClickHandler;
import app.webview2.WebViewLongClickListener;
import app.wrapper.MultiRoleWrapper;

/** The browser screen: the address bar, the two web views and the download panel. */
public class WebBrowserActivity extends Activity {
    /**
     * Request code that lets onActivityResult tell a showFileChooser result from any other.
     */
    private static final int FILE_CHOOSER = 1;

    public EditText addressBar;
    public View loadingLayout;
    public ProgressBar progressBar;
    public SystemWebViewClient systemWebView;
    public SystemWebViewHolder x5WebView;
    /**
     * Compared by identity with x5WebView to choose which view to act on; onCreate points it at
     * the X5 view.
     */
    public ViewGroup activeView;
    public View errorView;
    public Button acceptButton;
    public Button retryButton;
    public Button declineButton;
    public Button startButton;
    public Button stopButton;
    public PopupWindow popupWindow;
    public Handler mainHandler;
    public Handler delayHandler;
    public Context appContext;
    public Activity activity;
    /**
     * Upload callbacks set before showFileChooser; onActivityResult answers each at most once and
     * then drops it.
     */
    public ValueCallback uploadMessage;
    public ValueCallback filePathCallback;
    public MenuHolder menuHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        activity = this;
        appContext = getApplicationContext();
        // Posts work to the UI thread from other threads.
        mainHandler = new Handler(Looper.getMainLooper());
        // a page that has finished loading takes the place of the loading screen
        delayHandler = new Handler(Looper.getMainLooper(), message -> {
            loadingLayout.setVisibility(View.GONE);
            return true;
        });
        addressBar = findViewById(R.id.address_bar);
        loadingLayout = findViewById(R.id.loading_layout);
        progressBar = findViewById(R.id.progress_bar);
        systemWebView = findViewById(R.id.system_web_view);
        x5WebView = findViewById(R.id.x5_web_view);
        errorView = findViewById(R.id.error_view);
        acceptButton = findViewById(R.id.accept_button);
        retryButton = findViewById(R.id.retry_button);
        declineButton = findViewById(R.id.decline_button);
        startButton = findViewById(R.id.start_button);
        stopButton = findViewById(R.id.stop_button);
        // An empty popup sized to its content; the chrome client drops it under a view when
        // WebConfig.popupEnabled is set.
        popupWindow = new PopupWindow(new TextView(this), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        addressBar.setOnKeyListener(new EnterKeyListener(this));
        addressBar.setOnFocusChangeListener(new FocusHandler(this, 1));
        findViewById(R.id.copy_button).setOnClickListener(new ClickHandler(this, addressBar));
        loadingLayout.setOnClickListener(new ViewClickListener(this, false, 0));

        // WebPageView and WebViewSetup are built only for what their constructors do to the views;
        // the instances are not kept.
        new WebPageView(this, systemWebView, progressBar, this);
        systemWebView.setWebViewClient(new PageWebViewClient(0, this));
        systemWebView.setOnLongClickListener(new WebViewLongClickHandler(this, systemWebView));
        systemWebView.setDownloadListener(new DownloadBridge(this));
        new WebViewSetup(this, x5WebView, progressBar, this);
        x5WebView.setWebViewClient(new WebClientHandler(0, this));
        x5WebView.setOnLongClickListener(new WebViewLongClickListener(this, x5WebView));
        x5WebView.setDownloadListener(new MultiRoleWrapper(this));
        // These two steps leave exactly one view on screen, matching what activeView names.
        activeView = x5WebView;
        systemWebView.setVisibility(View.GONE);
        // the start page loads behind the loading screen, which lifts once it has finished
        loadStartUrl();
    }

    /** Loads what was typed or given: text without a scheme is taken for a web address. */
    public void loadUrl(String url) {
        String address = url.trim();
        if (Uri.parse(address).getScheme() == null) {
            address = "http://" + address;
        }
        if (activeView == x5WebView) {
            x5WebView.loadUrl(address);
        } else {
            systemWebView.loadUrl(address);
        }
    }

    /** Loads the address that the activity was started with, or a blank page. */
    public void loadStartUrl() {
        String url = getIntent().getDataString();
        // When the intent carries no address, "about:blank" is used; its scheme is "about", so
        // loadUrl passes it on unchanged.
        loadUrl(url != null ? url : "about:blank");
    }

    public void showUrl(String text) {
        addressBar.setText(text);
    }

    /** Lets the back and forward buttons of the panel follow the page history. */
    public void updateNavButtons() {
        // The retry button follows canGoBack and the decline button canGoForward of whichever view
        // is active.
        boolean x5 = activeView == x5WebView;
        retryButton.setEnabled(x5 ? x5WebView.canGoBack() : systemWebView.canGoBack());
        declineButton.setEnabled(x5 ? x5WebView.canGoForward() : systemWebView.canGoForward());
    }

    /** Hands an address to another app; false when none takes it. */
    public boolean handleUrl(Activity from, String url) {
        // Started from the given activity; only a missing handler gives false, and other
        // exceptions reach the caller.
        try {
            from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Web addresses are the ones that the app's own views load. */
    public static boolean isWebUrl(Activity activity, String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static void launchUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // An address no app can open is dropped silently.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Opens another scheme (tel:, mailto:, intent:) with the app that handles it. */
    public static void openExternalUrl(Activity activity, String url) {
        try {
            // URI_INTENT_SCHEME lets an intent: address carry its own target and extras; text that
            // cannot be parsed, or that no app handles, is ignored.
            activity.startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
        } catch (URISyntaxException | ActivityNotFoundException ignored) {
        }
    }

    /** Lets the user pick the file that a page asked for. */
    public void showFileChooser() {
        // Any openable file type; the chooser gets no title.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER) {
            return;
        }
        // A cancelled pick, or a result without data, becomes null.
        Uri result = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            // A single pick is wrapped in a one-element array; null tells the web view the chooser
            // closed with nothing chosen.
            filePathCallback.onReceiveValue(result != null ? new Uri[]{result} : null);
            // Cleared so a later result cannot answer the same request a second time.
            filePathCallback = null;
        }
        // Gets the bare Uri, or null, rather than an array.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /** True when files may be saved; otherwise asks for the permission. */
    public boolean checkStoragePermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Gives false at once while the request is pending, so callers have to try again once the
        // user has answered.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        return false;
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // Hides the status bar; clearing the flag brings it back.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
