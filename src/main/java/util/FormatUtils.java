package util;

import java.util.Locale;

public final class FormatUtils {
    private FormatUtils() {
    }

    // String.format with a fixed locale, so numbers come out the same on every device.
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
