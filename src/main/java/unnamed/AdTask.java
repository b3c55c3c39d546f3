package unnamed;

/** A task of the ad task queue: run at once, on a worker, or on the main thread in a batch. */
public interface AdTask extends Runnable {
    boolean isImmediate();

    boolean canRunAsync();
}
