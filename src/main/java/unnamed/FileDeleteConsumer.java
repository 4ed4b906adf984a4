/*
 * IOConsumer that deletes each accepted File through FileUtils.forceDelete, which removes a
 * directory together with its contents and throws IOException if the file cannot be deleted.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOConsumer;

public final class FileDeleteConsumer implements IOConsumer {
    public FileDeleteConsumer() {
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override
    public final void accept(Object obj) throws IOException {
        FileUtils.forceDelete((File) obj);
    }
}
