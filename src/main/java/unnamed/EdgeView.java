/*
 * Shows the one edge a map holds for a node as a read-only Set. Each call reads the map again, so
 * later changes to the map show through. A missing or null mapping makes the set empty.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/** The edges (none or one) that a node-to-edge map holds for one node, as a live set. */
@ElementTypesAreNonnullByDefault
public final class EdgeView<E> extends AbstractSet<E> {
    private final Map<?, E> nodeToEdge;
    private final Object node;

    public EdgeView(Map<?, E> nodeToEdge, Object node) {
        this.nodeToEdge = nodeToEdge;
        this.node = node;
    }

    @Override
    public Iterator<E> iterator() {
        E edge = nodeToEdge.get(node);
        return edge == null ? Collections.<E>emptyIterator() : Collections.singleton(edge).iterator();
    }

    @Override
    public int size() {
        return nodeToEdge.get(node) == null ? 0 : 1;
    }

    @Override
    public boolean contains(Object edge) {
        E own = nodeToEdge.get(node);
        // equals is called on the stored edge, so a null argument gives false.
        return own != null && own.equals(edge);
    }
}
