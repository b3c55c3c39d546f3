/*
 * Routes a WeChat login's outcome. getHandler picks the waiting list by tempFrom, and the Handler
 * turns WeChat's response into a DeviceProfile. It hands that profile to the list and then to the
 * registry. The lists are shared with the caller and emptied on every result, so each registration
 * hears one outcome.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

/** Hands a WeChat sign-in's outcome to the listeners of the login that asked (1: the tour-order login). */
public class ResponseDispatcher {
    private final List<LoginListener> listeners;
    private final List<LoginListener> tourOrderListeners;
    private final ListenerRegistry registry;

    public ResponseDispatcher(List<LoginListener> listeners, List<LoginListener> tourOrderListeners,
            ListenerRegistry registry) {
        this.listeners = listeners;
        this.tourOrderListeners = tourOrderListeners;
        this.registry = registry;
    }

    public Handler getHandler(int tempFrom) {
        // Any tempFrom other than 1 uses the general list.
        return new Handler(tempFrom == 1 ? tourOrderListeners : listeners);
    }

    /** The outcome of one login. */
    public class Handler {
        private final List<LoginListener> waiting;

        Handler(List<LoginListener> waiting) {
            this.waiting = waiting;
        }

        /** WeChat's answer to the sign-in: its code when the user agreed. */
        public void onResp(BaseResp resp) {
            DeviceProfile profile = new DeviceProfile();
            // Only an auth response with ERR_OK counts as success, giving size 0 and the code.
            // Anything else, a cancel included, gets size -1 and WeChat's error text.
            if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                profile.setSize(0);
                profile.setCode(((SendAuth.Resp) resp).code);
            } else {
                profile.setSize(-1);
                profile.setDescription(resp.errStr);
            }
            onResult(profile);
        }

        public void onResult(DeviceProfile profile) {
            // The list is copied and cleared before any call, so a listener that registers again
            // from its callback waits for the next login.
            List<LoginListener> current = new ArrayList<>(waiting);
            waiting.clear();
            for (LoginListener listener : current) {
                listener.onResult(profile);
            }
            registry.dispatch(profile);
        }
    }
}
