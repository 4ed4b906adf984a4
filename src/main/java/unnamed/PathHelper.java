/*
 * Converts a path to its string form; a null path throws NullPointerException.
 */
package unnamed;

import java.nio.file.Path;

public abstract class PathHelper {
    public static String pathToString(Path p) {
        return p.toString();
    }
}
