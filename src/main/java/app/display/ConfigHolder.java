package app.display;

/** The image display mode that the page views read when they set up their settings. */
public final class ConfigHolder {
    public static int mode;

    private ConfigHolder() {
    }
}
