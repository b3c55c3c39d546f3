package unnamed;

/** What a graph answers about the nodes next to a node, in both directions. */
public interface GraphBase<N> {
    Iterable iterableFor(Object value);

    Iterable secondaryIterableFor(Object value);
}
