/*
 * Wraps one item, null included, in a fixed-size list of length one.
 */
package unnamed;

import java.util.List;

public abstract class SingletonListFactory {
    public static List singletonList(Object item) {
        return java.util.Arrays.asList(new Object[]{item});
    }
}
