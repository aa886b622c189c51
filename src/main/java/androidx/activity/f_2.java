package androidx.activity;

public final class f_2 {
    private f_2() {
    }

    // Takes any value, null too (a factory wrapper's target is null), and does nothing with it.
    public static void f(Object value) {
    }
}
