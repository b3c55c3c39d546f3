/*
 * Growable list of primitive longs with no boxing. It doubles its backing array when full and
 * exposes only the first size slots.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    private long[] values;
    private int size;

    private static final int DEFAULT_CAPACITY = 32;

		public LongArrayList() {
				this(DEFAULT_CAPACITY);
		}

		public LongArrayList(int initialCapacity) {
				values = new long[initialCapacity];
		}

		public int size() {
				return size;
		}

		public long[] toArray() {
				// The copy holds only the filled prefix, so later adds do not show through in it.
				return Arrays.copyOf(values, size);
		}

		public void add(long value) {
				if (size == values.length) {
						values = Arrays.copyOf(values, size * 2);
				}
				values[size++] = value;
		}

		public long get(int index) {
        // Bounds are checked against size, not capacity, so spare slots stay unreachable.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
				}
        return values[index];
		}
}
