package app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.init.WebBrowserActivity;

// Starts the app under Robolectric: builds the browser screen, loads the address given as -Durl
// and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class BrowserLauncher {
    @Test
    public void start() {
        String url = System.getProperty("url", "https://example.com/");
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        activity.loadUrl(url);
        WebView page = (WebView) activity.x5WebView.getChildAt(0);
        ShadowWebView shadow = Shadows.shadowOf(page);
        shadow.getWebViewClient().onPageStarted(page, url, null);
        shadow.getWebViewClient().onPageFinished(page, url);
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        shadow.getWebChromeClient().onReceivedTitle(page, page.getTitle());
        ShadowLooper.idleMainLooper();

        System.out.println("Loaded: " + shadow.getLastLoadedUrl());
        System.out.println("Address bar: " + activity.addressBar.getText());
        System.out.println("Visible view: " + (activity.x5WebView.getVisibility() == View.VISIBLE
                ? "X5 web view" : "system web view"));
        System.out.println("Title: " + activity.x5WebView.getTitle());
        assertEquals(url, shadow.getLastLoadedUrl());
    }
}
