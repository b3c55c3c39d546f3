package unnamed;

import java.util.HashMap;

/** Told the outcome of an ad load. */
public interface LoadCallback {
    /** The cached loaders found, by the kind of ad they give. */
    void onLoaded(HashMap map);
}
