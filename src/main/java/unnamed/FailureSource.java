/*
 * Abstract base whose subclasses supply a Throwable describing a failure.
 */
package unnamed;

public abstract class FailureSource {
     public abstract Throwable getFailure();

}
