package unnamed;

import android.content.Context;

/** What a started SDK module answers: its state, and the context it works in. */
public interface ModuleLifecycle {
    void requestState(SuccessCallback<Boolean> callback);

    void attachContext(Context context);
}
