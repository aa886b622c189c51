package app.background;

import menu.PendingNavigation;

// A view that shows a popup once its pending menu is ready.
public class BrowserTab {
    public PendingNavigation pendingNavigation;
    public Object hostView;
    public TouchTracker shownTracker;
    public Runnable pendingTask;
}
