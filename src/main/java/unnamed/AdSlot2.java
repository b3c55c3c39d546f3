package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/** A store of loaded ad sources, kept in sets by key ({@link AdLoaderPool} lays them out). */
public interface AdSlot2 {
    AdLoader findLoader(String key, String stateLabel, int mode);

    void putLoader(String key, AdLoader loader);

    Set<CachedLoader> getLoaders(String key);

    default Set<CachedLoader> getLoaderSet(String key) {
        return getLoaders(key);
    }
}
