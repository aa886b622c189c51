package menu;

// One item of a menu; it may open a submenu.
public class NavigationItem {
    public final CharSequence title;
    public SubNavigation subMenu;

    public NavigationItem(CharSequence title) {
        this.title = title;
    }
}
