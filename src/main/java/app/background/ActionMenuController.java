package app.background;

import menu.MenuCallback;
import menu.PendingNavigation;

// An action menu and the callback that hears when it closes or opens a submenu.
public class ActionMenuController {
    public PendingNavigation menu;
    public MenuCallback callback;
}
