/*
 * Turns a plain Future into a CallbackFuture that can run listeners when it completes. Futures
 * that already implement CallbackFuture are returned unchanged. Others are wrapped in
 * ListeningFutureAdapter, which forwards every Future call to the wrapped future. On the first
 * addListener, the adapter starts one task that blocks until completion and then fires all
 * registered listeners.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.ForwardingFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public final class ListenableFutures {
    private  ListenableFutures() {}

    public static <V> CallbackFuture<V> makeListenable(Future<V> future) {
        if (future instanceof CallbackFuture) {
            return (CallbackFuture<V>) future;
        }
        return new ListeningFutureAdapter<>(future);
    }

    public static <V> CallbackFuture<V> makeListenableWithExecutor(
            Future<V> future, Executor executor) {
        Preconditions.checkNotNull(executor);
        if (future instanceof CallbackFuture) {
            return (CallbackFuture<V>) future;
        }
        return new ListeningFutureAdapter<>(future, executor);
    }

    public static class ListeningFutureAdapter<V> extends ForwardingFuture<V>
            implements CallbackFuture<V> {

        /**
         * Daemon threads, so a thread still blocked on an unfinished future does not keep the JVM
         * from exiting; the cached pool grows one thread per adapter that is waiting at the same
         * time.
         */
        private static final ThreadFactory THREAD_FACTORY =
                new ThreadFactoryBuilder()
                        .setDaemon(true)
                        .setNameFormat("ListenableFutureAdapter-thread-%d")
                        .build();
        private static final Executor DEFAULT_EXECUTOR =
                Executors.newCachedThreadPool(THREAD_FACTORY);

        private final Future<V> future;
        private final Executor executor;
        private final ExecutionList listeners;
        private final AtomicBoolean listenerStarted = new AtomicBoolean(false);

        public ListeningFutureAdapter(Future<V> future) {
            this(future, DEFAULT_EXECUTOR);
        }

        public ListeningFutureAdapter(Future<V> future, Executor executor) {
            this.listeners = new ExecutionList();
            this.future =  Preconditions.checkNotNull(future);
            this.executor = Preconditions.checkNotNull(executor);
        }

        @Override
        public void addListener(Runnable listener, Executor exec) {
            listeners.add(listener, exec);
            // Only the first call starts the wait; later calls just register, and ExecutionList
            // runs listeners added after execute right away.
            if (listenerStarted.compareAndSet(false, true)) {
                // When the future is already done, no waiting task is needed and listeners are
                // dispatched at once, each on the executor given with it.
                if (future.isDone()) {
                    listeners.execute();
                    return;
                }
                executor.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Blocks the executor thread until the future completes,
                                    // ignoring interrupts; the result or failure itself is
                                    // discarded.
                                    Uninterruptibles.getUninterruptibly(future);
                                } catch (Throwable e) {
                                    // Listeners run even if the future failed.
                                }
                                listeners.execute();
                            }
                        });
            }
        }

        @Override
        public Future<V> delegate() {
            return future;
        }
    }

}
