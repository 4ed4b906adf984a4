/*
 * Holds one static method that takes nothing, does nothing and returns.
 */
package unnamed;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
