package menu;

// Hears when a menu closes or opens a submenu.
public interface MenuCallback {
    void onCloseMenu(PendingNavigation navigation, boolean allClosing);

    boolean onOpenSubMenu(PendingNavigation navigation);
}
