/*
 * Declares a single-method function giving the nodes reachable in one step from a node.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.DoNotMock;

@ElementTypesAreNonnullByDefault
@DoNotMock("Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges")
@Beta
public interface SuccessorFunction<N> {

  Iterable<? extends N> successors(N node);
}
