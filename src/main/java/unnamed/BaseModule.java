package unnamed;

import android.app.Application;
import android.content.Context;

/** A module of an SDK, started with the application. */
public abstract class BaseModule {
    protected Context appContext;

    public void initialize(Application application) {
        this.appContext = application;
    }
}
