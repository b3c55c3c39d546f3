/*
 * Builds fixed-size pools whose threads are daemons named name-1, name-2 and so on, counted per
 * pool. Daemon threads do not keep the JVM alive.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Fixed pools of named worker threads. */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static Executor create(int threads, String name) {
        AtomicInteger count = new AtomicInteger();
        return Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }
}
