package app.config;

import android.app.Activity;
import android.content.SharedPreferences;

/** The browser's settings, read by the page views and their clients; empty text and false by default, but the long-press menu is on. */
public final class WebConfig {
    public static SharedPreferences preferences;
    public static String userAgent = "";
    public static String pageScript = "";
    public static boolean skipExtraScript;
    public static boolean includeOptionalScript;
    public static String inAppUrlPatterns = "";
    public static String colorMode = "";
    public static boolean clearOnClick;
    public static boolean longPressMenuEnabled = true;
    public static boolean customViewBlocked;
    public static String orientationKey = "";
    public static boolean fullScreenFlag;
    public static boolean popupEnabled;

    private WebConfig() {
    }

    /** Loads the stored settings once, from the activity's application, before a long-press menu is built. */
    public static void prepare(Activity activity) {
        if (preferences == null) {
            preferences = activity.getApplicationContext().getSharedPreferences("spn", Activity.MODE_PRIVATE);
        }
    }
}
