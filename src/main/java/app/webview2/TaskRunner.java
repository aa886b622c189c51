/*
 * One shared executor reached through getInstance, to which callers such as LinkChoiceListener
 * hand downloads.
 */
package app.webview2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs work off the main thread.
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    /**
     * A cached pool starts a thread for each concurrent task and reuses idle ones. Daemon threads
     * do not keep the JVM alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
