/*
 * Declares a read-only graph view in which each member overrides a supertype method. Nodes are
 * returned as Set<N> and edges as Set<Edge<N>>. Nothing here modifies a graph. Callers only query
 * nodes, edges, adjacency, degrees and ordering.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementOrder;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Read-only view of a graph: its nodes, its edges as node pairs, and how the nodes are connected.
 */
@ElementTypesAreNonnullByDefault
@DoNotMock("Use GraphBuilder to create a real instance")
@Beta
public interface Graph<N> extends GraphBase<N> {
  @Override
  boolean equals(@CheckForNull Object obj);

  @Override
  int hashCode();

  @Override
  Set<N> nodes();

  @Override
  Set<Edge<N>> incidentEdges(N node);

  @Override
  Set<Edge<N>> edges();

  @Override
  boolean hasEdge(Edge<N> edge);

  @Override
  boolean isDirected();

  @Override
  boolean hasEdgeConnecting(N nodeU, N nodeV);

  @Override
  ElementOrder<N> nodeOrder();

  @Override
  Set<N> adjacentNodes(N node);

  /**
   * Raw Iterable taking Object, so callers get no element type and must cast what it yields;
   * endpointPairsOf below has the same form.
   */
  @Override
  Iterable incidentEdgesOf(Object obj);

  @Override
  Set<N> predecessors(N node);

  @Override
  boolean allowsSelfLoops();

  @Override
  ElementOrder<N> edgeOrder();

  @Override
  int degree(N node);

  @Override
  int inDegree(N node);

  @Override
  int outDegree(N node);

  @Override
  Iterable endpointPairsOf(Object obj);

  @Override
  Set<N> successors(N node);
}
