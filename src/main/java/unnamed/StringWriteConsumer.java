/*
 * IOConsumer that writes each accepted String in full to the wrapped UncheckedFilterWriter.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class StringWriteConsumer implements IOConsumer {
    public final UncheckedFilterWriter writer;

    public StringWriteConsumer(UncheckedFilterWriter uncheckedFilterWriter) {
        this.writer = uncheckedFilterWriter;
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    /**
     * The argument must be a String; any other type fails the cast before anything is written.
     */
    @Override
    public final void accept(Object obj) throws IOException {
        this.writer.write((String) obj);
    }
}
