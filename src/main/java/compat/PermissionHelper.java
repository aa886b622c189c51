/*
 * Thin static wrappers over the Context and Activity permission calls, which exist from API 23.
 */
package compat;

import android.app.Activity;
import android.content.Context;

// Runtime permission checks and requests.
public final class PermissionHelper {
    /**
     * Every request uses code 1, so onRequestPermissionsResult gets 1 whatever permissions were
     * asked for.
     */
    public static final int PERMISSION_REQUEST = 1;

    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, PERMISSION_REQUEST);
    }
}
