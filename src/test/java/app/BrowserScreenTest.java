/*
 * Each test starts the browser screen from a view intent for a fixed address and takes the X5
 * view's inner WebView and its shadow. Page loads are finished by calling the shadow's client
 * callbacks by hand. Timed behaviour is checked by advancing the main looper by set amounts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import app.init.WebBrowserActivity;
import app.webview.BrowserChromeClient;

// The browser screen: address bar, loading screen, the X5 view's page load, progress and title.
@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {
    private WebBrowserActivity activity;
    private WebView x5Page;
    private ShadowWebView x5Shadow;

    @Before
    public void startScreen() {
        Intent start = new Intent(Intent.ACTION_VIEW, Uri.parse("https://start.test/"));
        activity = Robolectric.buildActivity(WebBrowserActivity.class, start).setup().get();
        x5Page = (WebView) activity.x5WebView.getChildAt(0);
        x5Shadow = Shadows.shadowOf(x5Page);
    }

    /**
     * Plays the engine's part for whatever address was loaded last, starting and finishing that
     * page.
     */
    private void finishPage() {
        String url = x5Shadow.getLastLoadedUrl();
        x5Shadow.getWebViewClient().onPageStarted(x5Page, url, null);
        x5Shadow.getWebViewClient().onPageFinished(x5Page, url);
    }

    @Test
    public void enterKeyLoadsTypedAddressAndAddsScheme() {
        activity.addressBar.setText("example.org/page");
        activity.addressBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://example.org/page", x5Shadow.getLastLoadedUrl());

        activity.addressBar.setText("https://example.org/");
        activity.addressBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Only the key-down event loads an address: after a key-up the last loaded address is
        // still the earlier one.
        assertEquals("http://example.org/page", x5Shadow.getLastLoadedUrl());
    }

    @Test
    public void startLoadsIntentAddressBehindLoadingScreenUntilPageHasFinished() {
        assertEquals("https://start.test/", x5Shadow.getLastLoadedUrl());
        finishPage();
        // After 4 seconds the loading screen is still up, and after 6 it is gone. So it hides
        // between 4 and 6 seconds after the page finishes.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void loadingScreenClickLoadsStartAddress() {
        activity.loadUrl("https://other.test/");
        // Clicking the loading screen hides it and loads the start address from the intent again,
        // replacing the one loaded just before.
        activity.loadingLayout.performClick();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals("https://start.test/", x5Shadow.getLastLoadedUrl());
    }

    @Test
    public void finishedPageShowsProgressAndTitle() {
        finishPage();
        x5Shadow.getWebChromeClient().onProgressChanged(x5Page, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.x5WebView.getVisibility());

        x5Shadow.getWebChromeClient().onReceivedTitle(x5Page, "Example Domain");
        assertEquals("Example Domain", activity.addressBar.getText().toString());
    }

    @Test
    public void nearlyLoadedPageAnimatesBarToTheEnd() {
        ShadowWebView system = Shadows.shadowOf(activity.systemWebView);
        BrowserChromeClient chrome = (BrowserChromeClient) system.getWebChromeClient();
        // Progress is set just below the end so that the move to 100 is animated; one second of
        // looper time lets the animation finish.
        chrome.state.progress = 96;
        chrome.onProgressChanged(activity.systemWebView, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(100, chrome.state.progress);
        assertEquals(100, activity.progressBar.getProgress());
    }

    @Test
    public void addressBarClearsOnFocusAndShowsShortTitleOnBlur() {
        activity.loadUrl("https://example.com/a-page-with-a-long-title");
        finishPage();
        View.OnFocusChangeListener focus = activity.addressBar.getOnFocusChangeListener();
        focus.onFocusChange(activity.addressBar, true);
        assertEquals("", activity.addressBar.getText().toString());
        // the keyboard service is asked for by a hidden name that the host does not know
        assertThrows(NullPointerException.class, () -> focus.onFocusChange(activity.addressBar, false));
        // Even though leaving the bar throws, the bar shows the first 14 characters of the address
        // followed by "...".
        assertEquals("https://exampl...", activity.addressBar.getText().toString());
    }

    @Test
    public void navigationButtonsFollowHistory() {
        activity.loadUrl("https://two.test/");
        // With the page able to go back, finishing the page enables the back button and leaves the
        // forward button off.
        x5Shadow.setCanGoBack(true);
        finishPage();
        assertTrue(activity.retryButton.isEnabled());
        assertFalse(activity.declineButton.isEnabled());
    }
}
