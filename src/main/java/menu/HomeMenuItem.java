package menu;

import android.content.Context;

import com.android.internal.view.menu.ActionMenuItem;

// The toolbar's navigation item, handed to the window callback as the selected menu item.
public class HomeMenuItem extends ActionMenuItem {
    public HomeMenuItem(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
