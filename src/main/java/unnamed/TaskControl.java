package unnamed;

public interface TaskControl {


    Runnable toRunnable();


    boolean isReady();


    void start();


    void stop();


    void pause();


    void resume();

    // The names a manager drives its strategy by.

    default boolean canStart() {
        return isReady();
    }

    default Runnable getTimeoutTask() {
        return toRunnable();
    }

    /** One loader failed. */
    default void onFailed() {
        stop();
    }

    /** Every loader has finished. */
    default void onAllFinished() {
        resume();
    }

    /** Every loader has failed. */
    default void onAllFailed() {
        resume();
    }
}
