package menu;

import app.wrapper.MultiRoleWrapper;

// Runs when the pointer has rested on an item: closes the menus after the hovered one and opens
// the item's submenu.
public class HoverRunnable implements Runnable {
    public final MultiRoleWrapper popup;
    public final MenuEntry next;
    public final NavigationItem item;
    public final PendingNavigation menu;

    public HoverRunnable(MultiRoleWrapper popup, MenuEntry next, NavigationItem item, PendingNavigation menu) {
        this.popup = popup;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        CascadingPopup cascade = (CascadingPopup) popup.target;
        if (next != null) {
            int index = cascade.openMenus.indexOf(next);
            while (cascade.openMenus.size() > index) {
                cascade.openMenus.remove(cascade.openMenus.size() - 1).menu.close(false);
            }
        }
        if (item.subMenu != null) {
            cascade.openMenus.add(new MenuEntry(item.subMenu));
        }
    }
}
