package unnamed;

import android.content.res.Resources;

/** Density-independent pixels to pixels, on the system's display metrics. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
