package androidx.fragment.app;

// A mode number: which kind of entry a font match compares, or which request a queue holds.
public class u_2 {
    public final int a;

    public u_2(int a) {
        this.a = a;
    }
}
