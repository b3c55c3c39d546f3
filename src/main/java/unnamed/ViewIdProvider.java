/*
 * Maps a View to a long identifier chosen by the implementer.
 */
package unnamed;

import android.view.View;

public interface ViewIdProvider {
    long getViewId(View view);
}
