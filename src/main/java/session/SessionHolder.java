package session;

import java.util.HashSet;
import java.util.Set;

// A session's pending item ids, under a parent that holds the store.
public class SessionHolder {
    public final SessionHolder parent;
    public SessionStore store;
    public final Set<Integer> pending = new HashSet<>();

    public SessionHolder(SessionHolder parent) {
        this.parent = parent;
    }
}
