package app.background;

import android.view.View;
import android.view.Window;

import java.util.concurrent.CopyOnWriteArrayList;

// A toolbar with its title, the window callback that takes its menu, and the menu providers.
public class MenuHolder {
    public final View toolbar;
    public final CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuReady;
    public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();

    public MenuHolder(View toolbar, CharSequence title) {
        this.toolbar = toolbar;
        this.title = title;
    }
}
