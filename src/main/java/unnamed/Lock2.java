package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Lock2 {

    final class LockFactory {

        public static final Lock2.LockFactory INSTANCE = new Lock2.LockFactory();

        private LockFactory() {
        }

        // Falls back to a plain lock unless both the task and the interruption handler are given
        @NotNull
        public final BasicLock create(@Nullable Runnable runnable, @Nullable wu3<? super InterruptedException, to3> consumer) {
            return (runnable == null || consumer == null) ? new BasicLock(null, 1, null) : new InterruptibleLock (runnable,consumer);
        }
    }

    void lock();

    void unlock();

    @NotNull
    public static final Lock2.LockFactory FACTORY = unnamed.Lock2.LockFactory.INSTANCE;
   }
