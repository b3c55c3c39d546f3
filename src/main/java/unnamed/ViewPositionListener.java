/*
 * Single-method callback receiving a clicked View together with an int.
 */
package unnamed;

import android.view.View;

public interface ViewPositionListener {
    void onViewClick(View view, int i);
}
