package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Menus shown one beside the other; hovering an item opens its submenu after a delay.
public class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List<MenuEntry> openMenus = new ArrayList<>();
}
