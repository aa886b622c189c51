package app.event;

import android.util.Log;

import app.message.MessageEvent;

// The app-wide event channel; posted events are written to the log.
public final class EventDispatcher {
    private static EventDispatcher instance;

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void post(MessageEvent event) {
        Log.d("EventDispatcher", "event " + event.code);
    }
}
