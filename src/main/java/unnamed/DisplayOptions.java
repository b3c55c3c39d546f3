package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** How the ad pictures load: kept in memory and on disk. */
public final class DisplayOptions {
    private DisplayOptions() {
    }

    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
