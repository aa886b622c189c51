package session;

import java.util.ArrayList;
import java.util.List;

// Keeps the items that a session has completed.
public class SessionStore {
    public final List<SessionItem> completed = new ArrayList<>();

    public void complete(SessionItem item) {
        completed.add(item);
    }
}
