package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The load controller at work for each position key: a key has one at a time. */
public final class AdLoaderPool2 {
    private static final AdLoaderPool2 INSTANCE = new AdLoaderPool2();
    private final Map<String, AdLoadController> active = new ConcurrentHashMap<>();

    public static AdLoaderPool2 getInstance() {
        return INSTANCE;
    }

    /** Joins the key's group: true when another controller already loads for it (the caller then waits). */
    public boolean tryAddLoader(String key, AdLoadController controller) {
        return !acquire(key, controller);
    }

    /** Takes the key for the controller: false when another controller holds it. */
    public boolean acquire(String key, AdLoadController controller) {
        AdLoadController holder = active.putIfAbsent(key, controller);
        return holder == null || holder == controller;
    }

    /** Lets go of every key the controller holds; false when it held none. */
    public boolean remove(AdLoadController controller) {
        return active.values().removeIf(holder -> holder == controller);
    }

    public void recycle(AdLoadController controller) {
        remove(controller);
    }
}
