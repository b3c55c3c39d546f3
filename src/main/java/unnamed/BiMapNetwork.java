package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Edge-to-node connections kept in a bimap whose values are the nodes. */
@ElementTypesAreNonnullByDefault
public final class BiMapNetwork<N, E> extends AbstractBiMapNetwork<N, E> {
  public BiMapNetwork(Map<E, N> mutableEdgeToNodePairs) {
    super(mutableEdgeToNodePairs);
  }

  /** Creates a new instance with no nodes or edges. */
  public static <N, E> BiMapNetwork<N, E> empty() {
    return new BiMapNetwork<>(HashBiMap.create(2));
  }

  /** Creates a new instance backed by an immutable copy of the given map. */
  public static <N, E> BiMapNetwork<N, E> copyOf(Map<E, N> edgeToSourceMap) {
    return new BiMapNetwork<>(ImmutableBiMap.copyOf(edgeToSourceMap));
  }

  @Override
  public Set<E> incidentEdges(N node) {
    return new EdgeView<>(((BiMap<E, N>) edgeToNode).inverse(), node);
  }

  @Override
  public Set<N> nodes() {
    return Collections.unmodifiableSet(((BiMap<E, N>) edgeToNode).values());
  }
}
