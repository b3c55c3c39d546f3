package unnamed;

/** Checks of the app's instance providers. */
public final class Provision {
    private Provision() {
    }

    public static final class Checks {
        private Checks() {
        }

        public static <T> T checkNotNull(T value) {
            return Guards.Checker.checkNotNull(value);
        }
    }
}
