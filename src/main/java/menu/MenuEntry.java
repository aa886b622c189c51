package menu;

// A menu shown in a cascading popup.
public class MenuEntry {
    public final PendingNavigation menu;

    public MenuEntry(PendingNavigation menu) {
        this.menu = menu;
    }
}
