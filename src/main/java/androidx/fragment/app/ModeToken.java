package androidx.fragment.app;

// A mode number: which kind of entry a font match compares, or which request a queue holds.
public class ModeToken {
    public final int mode;

    public ModeToken(int mode) {
        this.mode = mode;
    }
}
