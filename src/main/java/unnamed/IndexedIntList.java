/*
 * Pairs an int code with an immutable copy of an integer list; the copy rejects null elements.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class IndexedIntList {

    public final int code;
    public final ImmutableList<Integer> values;

    public IndexedIntList(int code, List<Integer> values) {
        this.code = code;
        this.values = ImmutableList.copyOf(values);
    }
}
