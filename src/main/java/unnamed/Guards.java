/*
 * Offers a null check that throws NullPointerException with a fixed message and otherwise returns
 * its argument unchanged.
 */
package unnamed;

/** Checks of the app's value providers. */
public final class Guards {
    private Guards() {
    }

    public static final class Checker {
        private Checker() {
        }

        public static <T> T checkNotNull(T value) {
            if (value == null) {
                throw new NullPointerException("the provider gave null");
            }
            return value;
        }
    }
}
