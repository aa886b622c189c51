package menu;

// A menu whose items may still change; the listener hears of each change.
public class PendingNavigation {
    public NavigationListener listener;
    public PendingNavigation parent;
    public boolean open = true;

    // The top menu of a chain of submenus.
    public PendingNavigation getRoot() {
        return parent == null ? this : parent.getRoot();
    }

    public void close(boolean allMenus) {
        open = false;
        if (allMenus && parent != null) {
            parent.close(true);
        }
    }
}
