// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

// Holds the callback type of the X5 chrome client.
public interface IX5WebChromeClient {
    // Tells the page view that the full-screen custom view was dismissed.
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
