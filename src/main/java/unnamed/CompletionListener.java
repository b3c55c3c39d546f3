/*
 * Callback that gets a non-null ChangeEvent when an operation completes.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CompletionListener {
    void onComplete(@NonNull ChangeEvent event);
}
