/*
 * Contract with one release hook for freeing an ad's resources.
 */
package unnamed;

public interface AdLifecycleCallback {
    void release();
}
