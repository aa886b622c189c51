package menu;

import android.view.MenuItem;

// Hears of a menu's changes and of its selected items.
public interface NavigationListener {
    void onMenuItemsChanged(PendingNavigation navigation);

    boolean handleMenuItemSelection(PendingNavigation navigation, MenuItem item);
}
