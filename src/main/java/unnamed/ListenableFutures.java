package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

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
        NullChecks.checkNotNull(executor);
        if (future instanceof CallbackFuture) {
            return (CallbackFuture<V>) future;
        }
        return new ListeningFutureAdapter<>(future, executor);
    }

    public static class ListeningFutureAdapter<V> extends DelegatingFuture<V>
            implements CallbackFuture<V> {

        private static final ThreadFactory THREAD_FACTORY =
                new NamedThreadFactoryBuilder()
                        .setDaemon(true)
                        .setNameFormat("ListenableFutureAdapter-thread-%d")
                        .build();
        private static final Executor DEFAULT_EXECUTOR =
                Executors.newCachedThreadPool(THREAD_FACTORY);

        private final Future<V> future;
        private final Executor executor;
        private final ListenerQueue listeners;
        private final AtomicBoolean listenerStarted = new AtomicBoolean(false);

        public ListeningFutureAdapter(Future<V> future) {
            this(future, DEFAULT_EXECUTOR);
        }

        public ListeningFutureAdapter(Future<V> future, Executor executor) {
            this.listeners = new ListenerQueue();
            this.future =  NullChecks.checkNotNull(future);
            this.executor = NullChecks.checkNotNull(executor);
        }

        @Override
        public void addListener(Runnable listener, Executor exec) {
            listeners.add(listener, exec);
            if (listenerStarted.compareAndSet(false, true)) {
                if (future.isDone()) {
                    listeners.execute();
                    return;
                }
                executor.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FutureWaiter.awaitUninterruptibly(future);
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
