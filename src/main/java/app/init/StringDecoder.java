package app.init;

/** Hands the app's hidden strings on as they are: no decoding is done here. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String normalize(String s) {
        return s;
    }
}
