/*
 * Builds the activity from the link intent and finds the X5 page inside it. It then fires the
 * page-started, page-finished, full-progress and title callbacks itself, and runs the main looper
 * for 6 seconds so that delayed work such as hiding the loading screen can happen. Finally it
 * prints the screen's state and checks the loaded address and the loading screen.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import app.init.WebBrowserActivity;

// Starts the app under Robolectric as a link does: the browser screen from an ACTION_VIEW intent for
// the address given as -Durl, which the app loads itself. Plays the web engine's part, then prints
// what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class BrowserLauncher {
    @Test
    public void start() {
        // Without -Durl the run falls back to an example address.
        String url = System.getProperty("url", "https://example.com/");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, link).setup().get();
        // The X5 view's first child is the WebView that Robolectric shadows, so its calls and
        // clients can be read and driven.
        WebView page = (WebView) activity.x5WebView.getChildAt(0);
        ShadowWebView shadow = Shadows.shadowOf(page);
        String loaded = shadow.getLastLoadedUrl();
        // Robolectric does not load pages, so the client callbacks are called by hand with the
        // address the app asked for.
        shadow.getWebViewClient().onPageStarted(page, loaded, null);
        shadow.getWebViewClient().onPageFinished(page, loaded);
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        shadow.getWebChromeClient().onReceivedTitle(page, page.getTitle());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        System.out.println("Loaded: " + loaded);
        System.out.println("Address bar: " + activity.addressBar.getText());
        System.out.println("Visible view: " + (activity.x5WebView.getVisibility() == View.VISIBLE
                ? "X5 web view" : "system web view"));
        System.out.println("Title: " + activity.x5WebView.getTitle());
        System.out.println("Loading screen: " + (activity.loadingLayout.getVisibility() == View.VISIBLE
                ? "still up" : "gone"));
        String typed = url.trim();
        assertEquals(Uri.parse(typed).getScheme() == null ? "http://" + typed : typed, loaded);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }
}
