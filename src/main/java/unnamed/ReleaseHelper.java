/*
 * Static release that takes no arguments and does nothing when called.
 */
package unnamed;

public abstract class ReleaseHelper {
    public static void release() {
    }
}
