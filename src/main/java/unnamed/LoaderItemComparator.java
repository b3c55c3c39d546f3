/*
 * Orders loader items by price, highest first.
 */
package unnamed;

import java.util.Comparator;

/** Dearest first. */
public class LoaderItemComparator implements Comparator<LoaderItem> {
    @Override
    public int compare(LoaderItem first, LoaderItem second) {
        // Swapped operands give descending order; an item without a loader counts as price 0.
        return Double.compare(second.getPrice(), first.getPrice());
    }
}
