package unnamed;

/** The SDK's settings from its start parameters. */
public final class SdkSettings {
    private SdkSettings() {
    }

    /** Whether events are reported, and fetched at once. */
    public static final class EventSettings {
        private EventSettings() {
        }

        public static boolean isEnabled() {
            PreloadHandle handle = AppSdk.getPreloadHandle();
            return handle != null && handle.isEnabled();
        }

        public static boolean isFetchImmediate() {
            PreloadHandle handle = AppSdk.getPreloadHandle();
            return handle != null && handle.isRunning();
        }
    }
}
