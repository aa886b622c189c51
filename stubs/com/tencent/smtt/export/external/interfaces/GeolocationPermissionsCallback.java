// Stand-in for the Tencent X5 SDK (not served by any registry): the X5 view delegates to android.webkit.WebView,
// whose android.webkit.GeolocationPermissions.Callback this answers.
package com.tencent.smtt.export.external.interfaces;

// The answer to a page's request for the device location.
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
