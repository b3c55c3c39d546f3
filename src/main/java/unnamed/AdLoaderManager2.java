package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderManager2 extends AdSlot2 {

    String TAG = StringDecoder.decode("");

    void cacheLoader(String key, AdLoader loader);

    void removeLoader(String key);

    void updateLoader(String key, AdLoader loader);

    AdLoader getLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName, boolean bestLoader);

    boolean hasLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName);

    boolean hasLoaderFor(String key, String adId);

    AdLoader[] getLoaders(String key, @Nullable String adMediaName, @Nullable String adSourceName, @Nullable AdLoader loader, boolean returnNewestPrice);

    AdLoader findLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName);

    AdLoader obtainLoader(String key, @Nullable String preferAdMediaName, @Nullable String preferAdSourceName, @Nullable AdLoader loader, boolean bestLoader, boolean getPriceAdLoader);
}
