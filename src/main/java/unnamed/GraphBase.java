package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Set;

/** What a graph answers about its nodes and edges; the iterables are the nodes next to a node in both directions. */
public interface GraphBase<N> {
    Iterable iterableFor(Object value);

    Iterable secondaryIterableFor(Object value);

    Set<N> nodes();

    Set<Edge<N>> edges();

    Set<Edge<N>> incidentEdges(N node);

    boolean hasEdge(Edge<N> edge);

    boolean hasEdgeConnecting(N nodeU, N nodeV);

    boolean isDirected();

    boolean allowsSelfLoops();

    ElementOrder<N> nodeOrder();

    ElementOrder<N> edgeOrder();

    Set<N> adjacentNodes(N node);

    Set<N> predecessors(N node);

    Set<N> successors(N node);

    int degree(N node);

    int inDegree(N node);

    int outDegree(N node);

    Iterable incidentEdgesOf(Object value);

    Iterable endpointPairsOf(Object value);
}
