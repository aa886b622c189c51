package app.webview2;

import androidx.fragment.app.ModeToken;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;

import results.ResultItem;

// Queues of pending requests by name, and the results waiting to be handed on.
public class NetworkInterceptor {
    public final HashMap<String, LinkedList<ModeToken>> queues = new HashMap<>();
    public final ArrayDeque<ResultItem> results;

    public NetworkInterceptor(int capacity) {
        results = new ArrayDeque<>(capacity);
    }

    public static void dispatch(LinkedList<ModeToken> queue, ModeToken request) {
        synchronized (queue) {
            queue.add(request);
        }
    }

    public ResultItem next() {
        return results.poll();
    }
}
