package unnamed;

import android.app.Application;

/** A module of an SDK, started with the application. */
public abstract class BaseModule {
    protected Application application;

    public void initialize(Application application) {
        this.application = application;
    }
}
