package task;

// Holds what the download tasks share; lock guards it.
public final class ResourceHolder {
    public static final Object lock = new Object();
}
