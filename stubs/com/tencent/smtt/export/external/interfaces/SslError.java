// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

// A certificate error met while loading a page (the project reads nothing from it).
public interface SslError {
}
