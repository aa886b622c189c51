package listener;

// Something that listens to a set of events.
public interface Subscriber {
}
