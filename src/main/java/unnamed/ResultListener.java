/*
 * Receives a list of results of type T in one callback.
 */
package unnamed;

import java.util.List;

public interface ResultListener<T> {
    void onResult(List<T> sources);
}
