package app.background;

// Hears the events of a running task.
public interface EventCallback {
    void onIntEvent(int value);

    void onEmptyEvent();

    void onRetryEvent(int value);

    void onTickEvent(int value);

    void onIdleEvent(int value);
}
