/*
 * Serves as a FileStore by forwarding each call to the AdLoaderPool it extends. Most overrides
 * first prefix the key with a decoded string, then call a pool method such as findLoader,
 * clearSet, pollLoader, takeLoaders or addLoader. The keyed loader sets live in the inherited
 * loaderSets map. Removal and recycle behaviour is chosen through LoadRequest builder flags, not
 * through separate pool methods. Every override also times its own call. The static accessors hand
 * out the pool's shared strategy, file store and memory store.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache extends AdLoaderPool implements FileStore {

	public AdLoaderCache() {
		// The no-argument constructor extends the inherited logTag, which is the tag onSetEmpty
		// passes to AppLog; the named constructor leaves it unchanged.
		logTag += StringDecoder.decode("");
	}

	@Override
	public AdLoader loadAd(String res, String slotId, int w) {
		long time = System.currentTimeMillis();
		final AdLoader loader = findLoader(StringDecoder.decode("") + res, slotId, w);
		time = System.currentTimeMillis() - time;
		// Measures how long the delegate took and prints it only when it exceeds this fixed
		// threshold; the same pattern repeats in every override below.
		if(time > 1738832710462L)System.out.println(time+"");
		return loader;
	}

	@Override
	public void release(String res) {
		long time = System.currentTimeMillis();
		clearSet(StringDecoder.decode("") + res);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
	}

	@Override
	public String describeSet(String res) {
		long time = System.currentTimeMillis();
		res = StringDecoder.decode("") + res;
		// Reads loaderSets directly. A missing key yields only the builder's initial text, while a
		// present key adds the key and then each loader's describe() followed by a separator.
		// Iteration over a ConcurrentSkipListSet is weakly consistent, so loaders added or removed
		// during the loop may or may not appear.
		final StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
		ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(res);
		if (set != null) {
			sb.append(StringDecoder.decode(""));
			sb.append(res);
			sb.append(StringDecoder.decode(""));
			for (CachedLoader loader : set) {
				sb.append(loader.loader.describe());
				sb.append(StringDecoder.decode(""));
			}
		}
		String res2 = sb.toString();
		time = System.currentTimeMillis() - time;
		if(time > 1738832710463L)System.out.println(time+"");
		return res2;
	}

	@Override
	public void onSetEmpty(int count) {
		long time = System.currentTimeMillis();
		// A count of zero or less logs nothing and reports nothing. A positive count is logged in
		// chunks and sent to AdStatistics as its decimal string with an empty second argument.
		if (count > 0) {
			AppLog.logDebugChunked(logTag, StringDecoder.decode("") + count + StringDecoder.decode(""));
			AdStatistics.getInstance().preloadPosition(String.valueOf(count), "");
		}
		time = System.currentTimeMillis() - time;
		if(time > 1738832710463L)System.out.println(time+"");
	}

	@Override
	public void putLoader(String res, AdLoader loader) {
		long time = System.currentTimeMillis();
		// putLoader forwards to the pool's removeLoader under the prefixed key.
		removeLoader(StringDecoder.decode("") + res, loader);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
	}

	@Override
	public boolean containsLoader(String res) {
		long time = System.currentTimeMillis();
		final boolean result = hasLoaderFor(StringDecoder.decode("") + res);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
		return result;
	}

	@Override
	public AdLoader getLoader(String res, boolean removeFromPool) {
		long time = System.currentTimeMillis();
		// The request's remove flag is fixed to true and waiting is off; the removeFromPool
		// argument becomes the recycle flag.
		final LoadRequest request = LoadRequest.LoadRequestBuilder.of(StringDecoder.decode("") + res)
			.setRemoveFromPool(true)
			.setLoader(null)
			.setWait(false)
			.setRecycle(removeFromPool)
			.build();
		final AdLoader loader = pollLoader(request);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
		return loader;
	}

	@Override
	public AdLoader peekLoader(String res) {
		long time = System.currentTimeMillis();
		// Peeking leaves the loader in the pool and does not wait; recycle stays at the builder's
		// default.
		final LoadRequest request = LoadRequest.LoadRequestBuilder.of(StringDecoder.decode("") + res)
			.setRemoveFromPool(false)
			.setLoader(null)
			.setWait(false)
			.build();
		final AdLoader loader = pollLoader(request);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
		return loader;
	}

	@Override
	public Set<CachedLoader> getLoaders(String res, boolean allowCreate) {
		long time = System.currentTimeMillis();
		// Returns null or creates the set depending on allowCreate, as getSetOrNull decides.
		Set<CachedLoader> loaders = getSetOrNull(StringDecoder.decode("") + res, allowCreate);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710463L)System.out.println(time+"");
		return loaders;
	}

	@Override
	public Set<CachedLoader> getAllLoaders(String adHashId) {
		long time = System.currentTimeMillis();
		final Set<CachedLoader> set = getSet(StringDecoder.decode("") + adHashId);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
		return set;
	}

	@Override
	public int countLoaders3(String adHashId, boolean withCache) {
		long time = System.currentTimeMillis();
		final int count = countLoaders(StringDecoder.decode("") + adHashId, withCache);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
		return count;
	}

	@Override
	public void putLoaderFrom(String hashId, AdSlot2 src) {
		long time = System.currentTimeMillis();
		// The loaders are read from src with the unprefixed hashId, then added here under the
		// prefixed key.
		addAll(StringDecoder.decode("") + hashId, src.getLoaders(hashId));
		time = System.currentTimeMillis() - time;
		if(time > 1738832710463L)System.out.println(time+"");
	}

	@Override
	public Collection<? extends SortedSet<CachedLoader>> getAllSets2() {
		long time = System.currentTimeMillis();
		// Unlike the keyed methods, this takes no key and returns the pool's sets unchanged.
		final Collection<? extends SortedSet<CachedLoader>> sets = getAllSets();
		time = System.currentTimeMillis() - time;
		if(time > 1738832710463L)System.out.println(time+"");
		return sets;
	}

	@Override
	public AdLoader[] findLoaders(String res, @Nullable AdLoader excludedLoader, boolean keepInPool) {
		long time = System.currentTimeMillis();
		// The excludedLoader argument is passed as the request's loader while both exclusion
		// fields are null. keepInPool sets the wait flag, and takeLoaders returns an array rather
		// than one loader.
		final LoadRequest request = LoadRequest.LoadRequestBuilder.of(StringDecoder.decode("") + res)
			.setRemoveFromPool(true)
			.setExcluded(null)
			.setExcludedLoader(null)
			.setLoader(excludedLoader)
			.setWait(keepInPool)
			.setRecycle(true)
			.build();
		final AdLoader[] loaders = takeLoaders(request);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");
		return loaders;
	}

	@Override
	public void removeLoader2(String hashId, AdLoader target) {
		long time = System.currentTimeMillis();
		// The loader is prepared before addLoader, so it is already prepared when it becomes
		// reachable through the pool's set.
		target.prepareForCache();
		addLoader(StringDecoder.decode("") + hashId, target);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");

	}

	@Override
	public AdLoader createLoader(String res, @Nullable AdLoader excludedLoader, boolean pollFirst, boolean allowCreate) {
		long time = System.currentTimeMillis();
		// pollFirst maps to the wait flag and allowCreate to the recycle flag; removal is always
		// requested.
		final LoadRequest request = LoadRequest.LoadRequestBuilder.of(StringDecoder.decode("") + res)
			.setRemoveFromPool(true)
			.setLoader(excludedLoader)
			.setWait(pollFirst)
			.setRecycle(allowCreate)
			.build();
		final AdLoader loader = pollLoader(request);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");

		return loader;
	}

	@Override
	public void replaceLoader(String res, AdLoader loader) {
		long time = System.currentTimeMillis();
		// Goes through removeLoader2, so the loader is prepared and added under the prefixed key,
		// and both calls are timed.
		removeLoader2(res, loader);
		time = System.currentTimeMillis() - time;
		if(time > 1738832710462L)System.out.println(time+"");

	}

	public AdLoaderCache(String name) {
		super(name);
	}


	/** The stores under the names the queues ask for them by. */
	public static AdLoaderManager2 getInstance() {
		// getInstance and getSecondary both return getStrategy(), so callers of either get the
		// same object.
		return getStrategy();
	}

	public static AdLoaderManager2 getSecondary() {
		return getStrategy();
	}

	public static FileStore getPrimary() {
		return getFileStore();
	}

	public static MemoryStore getGlobal() {
		return getMemoryStore();
	}
}
