/*
 * Two boolean checks that an implementation runs on a given View.
 */
package unnamed;

import android.view.View;

public interface ViewChecker {
    boolean checkViewEnabled(View view);
    boolean checkView (View view);
}
