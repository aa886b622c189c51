/*
 * Wraps a PopupWindow so callers can ask whether it is showing and drop it below the anchor view.
 */
package app.background;

import android.view.View;
import android.widget.PopupWindow;

// A popup that drops under its anchor view.
public class TouchTracker {
    public final PopupWindow popup;
    public View anchor;

    public TouchTracker(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * x and y shift the popup only when useOffsets is true; otherwise it sits right under anchor,
     * which has to be assigned before this call.
     */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            popup.showAsDropDown(anchor, x, y);
        } else {
            popup.showAsDropDown(anchor);
        }
    }
}
