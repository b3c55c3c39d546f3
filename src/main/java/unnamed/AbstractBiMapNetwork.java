package unnamed;

import java.util.Map;
import java.util.Set;

/** Base of BiMapNetwork: a node's connections, kept as a map from each incident edge to the node at its other end. */
@ElementTypesAreNonnullByDefault
public abstract class AbstractBiMapNetwork<N, E> {
    protected final Map<E, N> edgeToNode;

    protected AbstractBiMapNetwork(Map<E, N> edgeToNode) {
        this.edgeToNode = edgeToNode;
    }

    public abstract Set<E> incidentEdges(N node);

    public abstract Set<N> nodes();
}
