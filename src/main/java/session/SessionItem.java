package session;

// One piece of work of a session.
public class SessionItem {
    public final int id;

    public SessionItem(int id) {
        this.id = id;
    }
}
