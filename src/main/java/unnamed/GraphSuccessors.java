/*
 * Returns the direct successors of node n in the Guava graph g.
 */
package unnamed;

import com.google.common.graph.Graph;

public abstract class GraphSuccessors {
    public static Iterable successors(Graph g, Object n) {
        return g.successors(n);
    }
}
