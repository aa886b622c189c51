package app.init;

import android.app.Application;

/** The application: keeps itself as the context that the page views read, and the page engine's flags. */
public class MainApplication extends Application {
    public static MainApplication instance;
    public static boolean initialized;
    public static boolean sdkReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
