/*
 * Keeps configuration items in MMKV, one fastjson string per item key plus an index string listing
 * the keys, and keeps the assembled CacheGroup in a soft-referenced in-memory slot. putCache
 * installs a group in memory and, on a background thread, rewrites the index and deletes entries
 * and files for keys that left it. saveSnapshot and updateItem write item bodies separately, so
 * the index and the bodies are stored by different calls. getCache serves the memory copy and
 * rebuilds it from the index when the soft reference has been cleared. Most methods time
 * themselves and print the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigCache {
    public static final String MMKV_ID = StringDecoder.decode("");
    private static final String OLD_KEY = StringDecoder.decode("");

    public static final String CACHE_KEY = StringDecoder.decode("");
    public static final String LAST_UPDATE_KEY = StringDecoder.decode("");

    private static final String INDEX_KEY = StringDecoder.decode("");

    /**
     * Holds at most one entry, under CACHE_KEY; the SoftReference lets the collector drop the
     * group under memory pressure, after which getCache reloads it from MMKV.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();



    /**
     * Writes the item's body on a background thread and logs on the calling thread, so the log
     * line may appear before the write finishes; the index and the memory copy are left unchanged.
     */
    public static void saveSnapshot(final CacheGroup.CacheItem item) {

        long curr = System.currentTimeMillis();


        ThreadHelper.runOnBackground(() -> {
            long saveItemTime = System.currentTimeMillis();

            writeItem(MmkvProvider.getMmkv(MMKV_ID), item);

            long saveElapsed = System.currentTimeMillis() - saveItemTime;
            // Elapsed times are printed only when they exceed this fixed threshold; the same check
            // closes most methods in this class.
            if (saveElapsed > 1738832710467L) {
                System.out.println(saveElapsed + "");
            }
        });

        AppLog.logDebugChunked(  StringDecoder.decode(""),  StringDecoder.decode("") + item.getKey() + StringDecoder.decode("") + item.getValues().size());

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
    }

    public static CacheGroup getCache() {
        long curr = System.currentTimeMillis();


        // A missing entry and a cleared reference both give null here and fall through to the disk
        // load.
        SoftReference<Object> softReference = memoryCache.get(CACHE_KEY);
        Object cache = softReference == null ? null : softReference.get();
        if (cache instanceof CacheGroup) {
            long elapsed = System.currentTimeMillis() - curr;
            if (elapsed > 1738832710467L) {
                System.out.println(elapsed + "");
            }
            return (CacheGroup) cache;
        }

        // This returns null when the stored index is empty, and a possibly partial group if
        // parsing failed midway; null is not cached, so the next call reads disk again.
        cache = loadFromDisk();

        if (cache != null) {
            memoryCache.put(CACHE_KEY, new SoftReference<>(cache));
        }

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
        return (CacheGroup)  cache;
    }


    public static boolean hasCache() {

        long curr = System.currentTimeMillis();

        boolean hasCache = false;
        String key = null;
        try{
            // Returns true when any non-empty string is stored under CACHE_KEY; its content is
            // neither parsed nor checked.
            String k = MmkvProvider.getMmkv(MMKV_ID).decodeString(CACHE_KEY, null);

            key = k;
            hasCache = !TextUtils.isEmpty(k);
        }catch (Exception e){

            ErrorReport errorReport = new ErrorReport();

            // key is assigned only after the read returns, so it is still null when decodeString
            // itself threw.
            errorReport.message = key;
            errorReport.tag = StringDecoder.decode("");

            AdReporter.reportObject(errorReport);
            long elapsed = System.currentTimeMillis() - curr;
            if (elapsed > 1738832710467L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
        return hasCache;
    }


    /**
     * Serializes the whole item with fastjson and stores it under the item's own key, replacing
     * any earlier body; callers in this class run it through ThreadHelper.runOnBackground.
     */
    @WorkerThread
    private static void writeItem(MMKV mmkv, CacheGroup.CacheItem item) {

        long curr = System.currentTimeMillis();

        String itemStr = JSON.toJSONString(item);

        mmkv.encode(item.getKey(), itemStr);

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Replaces the values of every cached item whose key matches item's key and rewrites each
     * match's body in the background; an item whose key is not cached is neither added nor saved,
     * and nothing happens when getCache returns null.
     */
    public static void updateItem(final CacheGroup.CacheItem item) {
        long curr = System.currentTimeMillis();


        CacheGroup cacheItems = ConfigCache.getCache();
        // Merging into a HashSet collapses entries that are equal under CacheItem's equals and
        // hashCode, so one object present in both lists is updated and written once.
        Set<CacheGroup.CacheItem> items = new HashSet<>();

        if (cacheItems != null) {
            if (cacheItems.getOldItems() != null) {
                items.addAll(cacheItems.getOldItems());
            }
            if (cacheItems.getItems() != null) {
                items.addAll(cacheItems.getItems());
            }
        }


        if (items.size() > 0) {
            for (final CacheGroup.CacheItem old : items) {
                if (item.getKey().equals(old.getKey())) {
                    // Mutates the object held by the in-memory group, so later getCache calls see
                    // the new values without a reload.
                    old.setValues(item.getValues());
                    ThreadHelper.runOnBackground(() -> {
                        long saveItemTime = System.currentTimeMillis();

                        writeItem(MmkvProvider.getMmkv(ConfigCache.MMKV_ID), old);

                        long saveElapsed = System.currentTimeMillis() - saveItemTime;
                        if (saveElapsed > 1738832710467L) {
                            System.out.println(saveElapsed + "");
                        }
                    });


                    AppLog.logDebugChunked( StringDecoder.decode(""),  StringDecoder.decode("") + old.getKey() + StringDecoder.decode("") + item.getValues().size());
                }
            }
        }

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Compares the previous index with the new one and, for each old key absent from the new list,
     * removes its MMKV body and deletes the file AdStrategyManager maps to that key; for example,
     * old keys a, b, c against new keys b, c, d remove only a. An empty old index means there is
     * nothing to clean. The lookup is a nested scan, so its cost grows with the product of the two
     * key counts.
     */
    private static void removeStaleKeys(MMKV mmkv, String oldKey, String newKey) throws Exception {
        long curr = System.currentTimeMillis();

        if (TextUtils.isEmpty(oldKey)) {
            long elapsed = System.currentTimeMillis() - curr;
            if (elapsed > 1738832710467L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        String[] oldKeyArray = oldKey.split(StringDecoder.decode(""));
        String[] newKeyArray = newKey.split(StringDecoder.decode(""));

        for (String s : oldKeyArray) {
            boolean find = false;
            for (String s1 : newKeyArray) {
                if (s.equals(s1)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                mmkv.remove(s);
                AdStrategyManager manager = AdStrategyManager.getInstance();
                manager.deleteFile(manager.getReadableFile(s));
            }
        }

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Ignores null groups and groups whose current item list is null or empty, even if old items
     * exist. The memory slot is set synchronously, so getCache sees the group at once, while the
     * index is saved later on a background thread.
     */
    public static void putCache(final CacheGroup items) {
        long curr = System.currentTimeMillis();

        if (items != null && items.getItems() != null && !items.getItems().isEmpty()) {
            memoryCache.put(CACHE_KEY, new SoftReference<>(items));
            ThreadHelper.runOnBackground(() -> {
                long saveIndexTime = System.currentTimeMillis();

                saveIndex(items);

                long saveElapsed = System.currentTimeMillis() - saveIndexTime;
                if (saveElapsed > 1738832710467L) {
                    System.out.println(saveElapsed + "");
                }
            });

            long elapsed = System.currentTimeMillis() - curr;
            if (elapsed > 1738832710467L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
    }

    @WorkerThread
    private static void saveIndex(CacheGroup items) {
        long curr = System.currentTimeMillis();


        if (items == null) {
            long elapsed = System.currentTimeMillis() - curr;
            if (elapsed > 1738832710467L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        MMKV mmkv = MmkvProvider.getMmkv(MMKV_ID);
        mmkv.remove(OLD_KEY);
        StringBuilder stringBuilder = new StringBuilder();
        // Old items come first, then current ones; duplicate keys are not filtered and appear
        // twice in the index string.
        List<CacheGroup.CacheItem> items2 = new ArrayList<>();
        if (items.getOldItems() != null) {
            items2.addAll(items.getOldItems());
        }

        if (items.getItems() != null) {
            items2.addAll(items.getItems());
        }
        CacheGroup.CacheItem[] items1 = items2.toArray(new CacheGroup.CacheItem[]{});
        try {
            // Keys are joined with a separator between them and none after the last; the split
            // calls in this class use the same StringDecoder.decode call to read them back.
            for (int i = 0; i < items1.length; i++) {
                stringBuilder.append(items1[i].getKey());
                if (i != items1.length - 1) {
                    stringBuilder.append(StringDecoder.decode(""));
                }
            }

            String sString = stringBuilder.toString();
            // The previous index is read before it is overwritten because removeStaleKeys needs
            // both lists to find the keys that were dropped.
            String oldKey = mmkv.decodeString(INDEX_KEY);
            mmkv.encode(INDEX_KEY, sString);
            mmkv.encode(LAST_UPDATE_KEY, System.currentTimeMillis());
            removeStaleKeys(mmkv, oldKey, sString);
            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + sString);

        } catch (Exception e) {
            // Failures are logged and not rethrown; the in-memory group set by putCache stays in
            // place even if the stored index was not updated.
            e.printStackTrace();
            AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }

        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1738832710467L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Rebuilds a group from the stored index: the body stored under each listed key is parsed into
     * a CacheItem, and keys with no stored body are skipped. Only the current item list is filled,
     * and old items stay unset.
     */
    private static CacheGroup loadFromDisk() {
        long curr = System.currentTimeMillis();

        MMKV mmkv = MmkvProvider.getMmkv(MMKV_ID);

        CacheGroup cache = null;

        long currTime = System.currentTimeMillis();

        try {
            String indexedItems = mmkv.decodeString(INDEX_KEY);

            String[] itemKey = TextUtils.isEmpty(indexedItems) ? null : indexedItems.split(StringDecoder.decode(""));

            if (itemKey != null && itemKey.length != 0) {
                // The group exists before parsing starts, so an exception partway through returns
                // the items parsed so far instead of null.
                cache = new CacheGroup();
                List<CacheGroup.CacheItem> items = new ArrayList<>();

                cache.setItems(items);
                for (String key : itemKey) {
                    String itemString = mmkv.decodeString(key);

                    if (!TextUtils.isEmpty(itemString)) {
                        CacheGroup.CacheItem item = JSON.parseObject(itemString, CacheGroup.CacheItem.class);

                        items.add(item);

                    }
                }
            }

            }catch (Exception e){

            // Errors are reported through AdReporter rather than thrown; the caller sees only the
            // returned group.
            ErrorReport errorReport = new ErrorReport();

            errorReport.message = e.getMessage();
            errorReport.tag = StringDecoder.decode("");

            AdReporter.reportObject(errorReport);


        }finally {
            AppLog.logDebugChunked(   StringDecoder.decode(""),   StringDecoder.decode("") + (System.currentTimeMillis()-currTime));
            long elapsed = System.currentTimeMillis() - curr;
            if (elapsed > 1738832710467L) {
                System.out.println(elapsed + "");
            }
        }

        return cache;
    }
}
