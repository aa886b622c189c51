package app.background;

// Hears the clicks on an action menu's items.
public interface MenuItemClickListener {
}
