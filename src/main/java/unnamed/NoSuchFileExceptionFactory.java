/*
 * Creates, without throwing it, a NoSuchFileException naming the given file.
 */
package unnamed;

import java.nio.file.NoSuchFileException;

public abstract class NoSuchFileExceptionFactory {
    public static NoSuchFileException createNoSuchFileException(String file) {
        return new NoSuchFileException(file);
    }
}
