/*
 * Static helper that returns the failure held by a FailureSource; the class cannot be
 * instantiated.
 */
package unnamed;

public final class ThrowableUnwrapper {
    private ThrowableUnwrapper() {
        // Prevent instantiation.
    }

    public static Throwable unwrap(FailureSource failureSource) {
        return failureSource.getFailure();
    }
}
