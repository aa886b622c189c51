// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView,
// whose android.webkit.PermissionRequest this answers.
package com.tencent.smtt.export.external.interfaces;

// A page's request for resources such as the camera or the microphone.
public interface PermissionRequest {
    String[] getResources();

    void grant(String[] resources);

    void deny();
}
