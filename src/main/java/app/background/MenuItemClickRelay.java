package app.background;

import app.init.WebBrowserActivity;

// Hands an action menu's item clicks to the browser screen's menu providers.
public class MenuItemClickRelay implements MenuItemClickListener {
    public final WebBrowserActivity host;

    public MenuItemClickRelay(WebBrowserActivity host) {
        this.host = host;
    }
}
