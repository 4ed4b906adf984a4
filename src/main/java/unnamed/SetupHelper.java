/*
 * Static setup that takes no arguments and does nothing when called.
 */
package unnamed;

public abstract class SetupHelper {
    public static void setup() {
    }
}
