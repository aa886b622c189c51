package app.background;

import android.view.MenuItem;

import menu.NavigationItem;
import menu.PendingNavigation;

// Hears when the pointer enters or leaves a menu's items.
public interface ItemHoverListener {
    void onMenuVisibilityChange(PendingNavigation navigation, MenuItem item);

    void postMenuItemDelayed(PendingNavigation menu, NavigationItem item);
}
