package menu;

// A submenu opened from one item of its parent menu.
public class SubNavigation extends PendingNavigation {
    public final NavigationItem item;

    public SubNavigation(PendingNavigation parent, NavigationItem item) {
        this.parent = parent;
        this.item = item;
    }
}
