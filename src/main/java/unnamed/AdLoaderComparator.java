/*
 * Orders loaders so that a sort puts the best candidate at the head.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/** The best candidate first: dearest, then highest priority; missing candidates last. */
public class AdLoaderComparator implements Comparator<AdLoader> {
    @Override
    public int compare(AdLoader first, AdLoader second) {
        if (first == null || second == null) {
            return first == second ? 0 : first == null ? 1 : -1;
        }
        // The arguments are swapped to sort highest first: prices 2.0 and 1.5 give -1, so first
        // goes ahead. Equal prices fall through to priority, also highest first.
        int byPrice = Double.compare(second.getPrice(), first.getPrice());
        return byPrice != 0 ? byPrice : Integer.compare(second.getPriority(), first.getPriority());
    }
}
