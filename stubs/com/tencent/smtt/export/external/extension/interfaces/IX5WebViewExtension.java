// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView,
// which has no X5 kernel, so WebView.getX5WebViewExtension() answers null and nothing implements this.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

// Extra controls that only the X5 kernel offers.
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle bundle);

    void setScrollBarFadingEnabled(boolean enabled);
}
