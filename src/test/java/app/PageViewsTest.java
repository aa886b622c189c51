/*
 * Each test starts the browser screen and drives the page views' chrome clients, JavaScript
 * interface and long-press listeners through Robolectric shadows. Dialogs that the app shows are
 * answered by clicking their buttons or items after the main looper has run. The answers then come
 * back to the page callbacks, the clipboard, the file system or started intents.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import app.init.WebBrowserActivity;
import app.webview.X5JsBridge;

// The page views: JavaScript dialogs, prompts, the JavaScript bridge and the long-press menus.
@RunWith(RobolectricTestRunner.class)
public class PageViewsTest {
    private WebBrowserActivity activity;
    private WebView x5Page;
    private ShadowWebView x5Shadow;
    private final Boolean[] answer = new Boolean[1];

    @Before
    public void startScreen() {
        activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        x5Page = (WebView) activity.x5WebView.getChildAt(0);
        x5Shadow = Shadows.shadowOf(x5Page);
    }

    /**
     * Builds a JsResult whose receiver stores the page's answer in answer[0], so a test can see
     * whether confirm or cancel was sent.
     */
    private JsResult jsResult() {
        return new JsResult(result -> answer[0] = result.getResult()) {
        };
    }

    /**
     * Runs the main looper first so any dialog that was posted gets shown before it is looked up.
     */
    private AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void click(int button) {
        latestDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void jsAlertAndConfirmShowDialogsThatAnswerThePage() {
        assertTrue(x5Shadow.getWebChromeClient().onJsAlert(x5Page, "https://a.test/", "Hello", jsResult()));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Boolean.TRUE, answer[0]);

        JsResult confirm = jsResult();
        x5Shadow.getWebChromeClient().onJsConfirm(x5Page, "https://a.test/", "Sure?", confirm);
        click(DialogInterface.BUTTON_NEGATIVE);
        // The negative button cancels the JsResult, which the shadow reports as cancelled.
        assertTrue(Shadows.shadowOf(confirm).wasCancelled());

        // Cleared so that the system view's answer is not confused with the X5 answer stored
        // before it.
        answer[0] = null;
        WebChromeClient system = Shadows.shadowOf(activity.systemWebView).getWebChromeClient();
        system.onJsConfirm(activity.systemWebView, "https://a.test/", "Sure?", jsResult());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Boolean.TRUE, answer[0]);
    }

    @Test
    public void bothViewsBlockInsecureScriptsOnSecurePages() {
        // Both views use compatibility mode, not always-allow, for mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, x5Page.getSettings().getMixedContentMode());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.systemWebView.getSettings().getMixedContentMode());
    }

    @Test
    public void locationPromptAllowsTheOrigin() {
        activity.loadUrl("https://maps.test/");
        String[] allowed = new String[1];
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> allowed[0] = allow ? origin : null;
        x5Shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.test", callback);
        // The positive button grants the prompted origin; the callback stores the origin only when
        // allow is true.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://maps.test", allowed[0]);
    }

    @Test
    public void permissionRequestIsGranted() {
        String[] granted = new String[1];
        PermissionRequest request = new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("https://cam.test");
            }

            @Override
            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                granted[0] = resources[0];
            }

            @Override
            public void deny() {
            }
        };
        x5Shadow.getWebChromeClient().onPermissionRequest(request);
        // The request is granted once posted work has run, with no dialog to answer.
        ShadowLooper.idleMainLooper();
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted[0]);
    }

    @Test
    public void jsBridgeSavesTheFileAndOffersToOpenIt() throws Exception {
        X5JsBridge bridge = (X5JsBridge) x5Shadow.getJavascriptInterface("");
        // The file is written to the public Downloads directory under the given name, and a dialog
        // then offers to open it.
        bridge.down("data:text/plain;base64,aGVsbG8=", "note.txt");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "note.txt");
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath())));

        click(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser; the view intent it wraps points at the saved file.
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), open.getData());
    }

    private static boolean longPress(WebView view) {
        return Shadows.shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    @Test
    public void longPressOnImageOpensMenuOnlyWithStoragePermission() {
        x5Shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://img.test/a.png"));
        // Without storage write permission a long press on an image is not handled and no menu
        // opens.
        assertFalse(longPress(x5Page));

        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(longPress(x5Page));
        Shadows.shadowOf(latestDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // The first item of the image menu loads the image address in the X5 view.
        assertEquals("https://img.test/a.png", x5Shadow.getLastLoadedUrl());

        ShadowWebView system = Shadows.shadowOf(activity.systemWebView);
        system.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "https://img.test/b.png"));
        assertTrue(longPress(activity.systemWebView));
        // For an image inside a link, the third item copies the address to the clipboard.
        Shadows.shadowOf(latestDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://img.test/b.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        system.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.test/"));
        // A plain link is not handled by the long press, and the clip from the image before it
        // stays in place.
        assertFalse(longPress(activity.systemWebView));
        assertNotNull(clipboard.getPrimaryClip());
    }
}
