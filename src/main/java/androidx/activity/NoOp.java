package androidx.activity;

public final class NoOp {
    private NoOp() {
    }

    // Takes any value, null too (a factory wrapper's target is null), and does nothing with it.
    public static void ignore(Object value) {
    }
}
