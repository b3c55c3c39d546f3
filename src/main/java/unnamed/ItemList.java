/*
 * Read-only indexed list: item count, lookup by position, and the position of an item.
 */
package unnamed;

public interface ItemList<T> {
    int count();

    T getItem(int i);

    int indexOf(T item);
}
