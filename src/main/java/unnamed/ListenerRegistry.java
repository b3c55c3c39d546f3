/*
 * Keeps the registered login listeners and passes each dispatched profile to all of them in the
 * order they registered.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners that hear every WeChat sign-in. */
public class ListenerRegistry {
    /**
     * Copy-on-write lets a listener register during dispatch without an exception; the newly added
     * listener misses that round.
     */
    private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();

    public void register(LoginListener listener) {
        listeners.add(listener);
    }

    public void dispatch(DeviceProfile profile) {
        for (LoginListener listener : listeners) {
            listener.onResult(profile);
        }
    }
}
