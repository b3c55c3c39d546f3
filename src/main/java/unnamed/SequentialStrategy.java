package unnamed;

/** How a waterfall manager loads: in turn; when time runs out or all have finished, it shows what has loaded. */
public class SequentialStrategy implements TaskControl {
    protected final BaseAdManager manager;

    public SequentialStrategy(BaseAdManager manager) {
        this.manager = manager;
    }

    @Override
    public Runnable toRunnable() {
        return manager::scheduleShow;
    }

    @Override
    public boolean isReady() {
        return !manager.isReleased();
    }

    @Override
    public void start() {
        manager.loadAsync();
    }

    @Override
    public void stop() {
        manager.scheduleShow();
    }

    @Override
    public void pause() {
        manager.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void resume() {
        manager.scheduleShow();
    }
}
