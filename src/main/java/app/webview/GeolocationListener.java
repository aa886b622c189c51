/*
 * Keeps the callback as an Object so one listener class serves both the system and the X5 location
 * prompts; onClick picks the callback type at run time and grants the stored origin.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

// The "allow" button of the location prompt: grants the origin's request (system or X5 callback).
public final class GeolocationListener implements DialogInterface.OnClickListener {
    public final Object client;
    public final Object callback;
    public final String origin;

    public GeolocationListener(Object client, Object callback, String origin) {
        this.client = client;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback instanceof GeolocationPermissions.Callback systemCallback) {
            // True grants access and false asks the engine not to remember the grant.
            systemCallback.invoke(origin, true, false);
        } else {
            ((GeolocationPermissionsCallback) callback).invoke(origin, true, false);
        }
    }
}
