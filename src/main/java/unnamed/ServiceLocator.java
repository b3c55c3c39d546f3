package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's services by their interface; the SDK's own environment is there from the start. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        register(AnalyticsService.class, new AppSdk.Environment());
    }

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The service registered for {@code type}, or null. */
    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
