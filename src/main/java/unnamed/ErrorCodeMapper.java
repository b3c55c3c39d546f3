/*
 * Maps a throwable of type T to an integer and string pair.
 */
package unnamed;

import android.util.Pair;

public interface ErrorCodeMapper<T extends Throwable> {
  Pair<Integer, String> mapError(T error);
}
