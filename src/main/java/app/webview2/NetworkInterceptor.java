package app.webview2;

import androidx.fragment.app.u_2;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;

import results.ResultItem;

// Queues of pending requests by name, and the results waiting to be handed on.
public class NetworkInterceptor {
    public final HashMap<String, LinkedList<u_2>> queues = new HashMap<>();
    public final ArrayDeque<ResultItem> results;

    public NetworkInterceptor(int capacity) {
        results = new ArrayDeque<>(capacity);
    }

    public static void dispatch(LinkedList<u_2> queue, u_2 request) {
        synchronized (queue) {
            queue.add(request);
        }
    }

    public ResultItem next() {
        return results.poll();
    }
}
