/* Stand-in for AndroidAutoSize (not served): this stand-in never changes the density, so there is nothing to undo. */
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    public static void cancelAdapt(Activity activity) {
    }
}
