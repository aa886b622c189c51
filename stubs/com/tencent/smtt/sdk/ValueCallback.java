// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView.
package com.tencent.smtt.sdk;

// Receives a value that the page view hands back later (script result, chosen files).
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
