/*
 * Opens a zip file whose entry names are read with the given charset; failures while opening
 * surface as IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public abstract class ZipFileFactory {
    public static ZipFile openZipFile(File file, Charset encoding) throws IOException {
        return new ZipFile(file, encoding);
    }
}
