package unnamed;

/** An edge of a graph. */
public interface Edge<N> {
}
