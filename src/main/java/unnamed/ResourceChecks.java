/*
 * Exposes Guards.Checker.checkNotNull as Preconditions.checkNotNull and returns whatever that call
 * returns.
 */
package unnamed;

/** Checks of the app's resource providers. */
public final class ResourceChecks {
    private ResourceChecks() {
    }

    public static final class Preconditions {
        private Preconditions() {
        }

        public static <T> T checkNotNull(T value) {
            return Guards.Checker.checkNotNull(value);
        }
    }
}
