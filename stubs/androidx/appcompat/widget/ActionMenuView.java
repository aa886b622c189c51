// Stand-in for androidx.appcompat's ActionMenuView (the app reads only its two listener fields).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.background.MenuItemClickListener;
import menu.NavigationListener;

public class ActionMenuView extends LinearLayout {
    public NavigationListener v;
    public MenuItemClickListener E;

    public ActionMenuView(Context context) {
        super(context);
    }
}
