// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView,
// whose android.webkit.WebResourceRequest this reads.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

// A request that the page view is about to make.
public interface WebResourceRequest {
    Uri getUrl();
}
