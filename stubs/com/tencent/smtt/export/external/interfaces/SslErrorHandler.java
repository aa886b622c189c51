// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView,
// whose android.webkit.SslErrorHandler this answers.
package com.tencent.smtt.export.external.interfaces;

// The answer to a certificate error.
public interface SslErrorHandler {
    void cancel();
}
