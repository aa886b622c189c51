package app.download;

import android.app.Activity;
import android.util.Log;

/** Shared page state: the stored text zoom, the page colour taken over by the window, and warnings. */
public final class PageState {
    public static int textZoom;

    private PageState() {
    }

    /** Colours the status bar like the top of the page. */
    public static void applyPageColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void warn(Object source, String message, Object[] args) {
        Log.w(source.getClass().getSimpleName(), String.format(message, args));
    }
}
