/*
 * Static versions of IOFileFilter's combinators and path checks: and, or and negate wrap filters
 * in AndFileFilter, OrFileFilter and NotFileFilter, while matches and acceptPath map between
 * boolean answers and FileVisitResult values.
 */
package unnamed;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public abstract class IOFileFilterDefaults {
    public static IOFileFilter and(IOFileFilter ioFileFilter, IOFileFilter ioFileFilter2) {
        return new AndFileFilter(ioFileFilter, ioFileFilter2);
    }

    /**
     * Passes null attributes and counts any result other than TERMINATE, including SKIP_SUBTREE,
     * as a match.
     */
    public static boolean matches(IOFileFilter ioFileFilter, Path path) {
        return ioFileFilter.accept(path, null) != FileVisitResult.TERMINATE;
    }

    /**
     * A null path gives TERMINATE without asking the filter; otherwise the File-based accept
     * decides, true giving CONTINUE and false TERMINATE, and the attributes go unused.
     */
    public static FileVisitResult acceptPath(IOFileFilter ioFileFilter, Path path, BasicFileAttributes basicFileAttributes) {
        return path != null && ioFileFilter.accept(path.toFile()) ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    public static IOFileFilter negate(IOFileFilter ioFileFilter) {
        return new NotFileFilter(ioFileFilter);
    }

    public static IOFileFilter or(IOFileFilter ioFileFilter, IOFileFilter ioFileFilter2) {
        return new OrFileFilter(ioFileFilter, ioFileFilter2);
    }
}
