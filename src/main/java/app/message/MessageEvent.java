package app.message;

// An event carrying a numeric code, posted through app.event.EventDispatcher.
public final class MessageEvent {
    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
