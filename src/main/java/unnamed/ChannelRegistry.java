/*
 * Keeps a persisted list of channel package names and reports the first one installed on the
 * device. The singleton loads the list once from a key-value store by splitting a saved string.
 * updateChannels replaces the in-memory list and rewrites the saved string only when the contents
 * differ. findInstalledChannel walks the current list in order, asking the package utility whether
 * each name is installed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ChannelRegistry {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * registry.
     */
    private static volatile ChannelRegistry instance;
    /**
     * Stays null when nothing was saved. After loading, it is a fixed-size list backed by the
     * split array. After updateChannels, it is whatever list the caller passed, possibly null.
     */
    private List<String> channels;
    private KeyValueStore store = new KeyValueStore(AppSdk.getApplication(), StringDecoder.decode(""));

    public ChannelRegistry() {
        // An empty or missing saved string leaves channels null, and findInstalledChannel then
        // returns null.
        String preString = this.store.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(preString)){
            String[] preChannels = preString.split(StringDecoder.decode(""));
            channels = Arrays.asList(preChannels);
        }
    }

    public static ChannelRegistry getInstance() {
        long start = System.currentTimeMillis();
        try {
            // The unsynchronized check keeps later calls lock-free. The second check inside the
            // lock stops two racing threads from both constructing a registry.
            if (instance == null) {
                synchronized (ChannelRegistry.class) {
                    if (instance == null) {
                        instance = new ChannelRegistry();
                    }
                }
            }
            return instance;
        } finally {
            long end = System.currentTimeMillis();
            long total = end - start;
            if (total > 1738832710580L) {
                System.out.println(total + "");
            }
        }
    }

    /**
     * Returns true when the new list differs from the old one and was saved. Equal sizes plus
     * every old entry appearing in the new list count as unchanged, so order is ignored: old [a,b]
     * and new [b,a] return false and nothing is written. Null and empty lists both count as size
     * 0.
     */
    public boolean updateChannels(List<String> newChannels) {
        long start = System.currentTimeMillis();
        boolean flag;
        int sizeOld = channels == null ? 0 : channels.size();
        int sizeNew = newChannels == null ? 0 : newChannels.size();
        if (sizeOld != sizeNew) {
            flag = false;
        } else {
            if (sizeOld <= 0) {
                flag = true;
            } else {
                flag = true;
                // The containment check is one-directional. With duplicates, old [a,a,b] against
                // new [a,b,b] still counts as unchanged.
                for (String str : channels) {
                    boolean isContain = false;
                    for (String realChannel : newChannels) {
                        if (realChannel.equals(str)) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        flag = false;
                        break;
                    }
                }
            }
        }
        // The in-memory list is replaced even when unchanged, so the caller's list object becomes
        // the one iterated later.
        channels = newChannels;
        if (!flag) {
            StringBuffer sb = new StringBuffer();
            // A null new list saves an empty string, which the constructor then treats as no
            // channels.
            if (newChannels != null) {
                for (String str : newChannels) {
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(""));
                    }
                    sb.append(str);
                }
            }
            store.putString(StringDecoder.decode(""), sb.toString());
        }
        long end = System.currentTimeMillis();
        long end2 = end - start;
        if (end2 > 1738832710580L) {
            System.out.println(end2 + "");
        }
        return !flag;
    }

    /**
     * Returns the first channel, in list order, that is installed. Returns null for an empty or
     * null list or when none is installed.
     */
    public String findInstalledChannel() {
        long start = System.currentTimeMillis();
        if (channels == null || channels.size() <= 0) {
            long l = System.currentTimeMillis();
            long r = l - start;
            if (r > 1738832710580L) {
                System.out.println(r + "");
            }
            return null;
        }
        for (String str : channels) {
            if (AppPackageUtils.isAppInstalled(AppSdk.getApplication(), str)) {
                long l = System.currentTimeMillis();
                long r = l - start;
                if (r > 1738832710580L) {
                    System.out.println(r + "");
                }
                return str;
            }
        }
        long l1 = System.currentTimeMillis();
        long r1 = l1 - start;
        if (r1 > 1738832710580L) {
            System.out.println(r1 + "");
        }
        return null;
    }
}
