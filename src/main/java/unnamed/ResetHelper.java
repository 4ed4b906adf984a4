/*
 * Static reset that takes no arguments and does nothing when called.
 */
package unnamed;

public abstract class ResetHelper {
    public static void reset() {
    }
}
