/*
 * Writes a slice of a stored char array, starting at offset and running for length chars, to each
 * Writer passed to accept, so one range can be sent to several writers.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class CharArrayRangeConsumer implements IOConsumer {
    public final char[] buffer;
    public final int length;
    public final int offset;

    /**
     * offset and length are not checked here, so a range such as offset 8 with length 5 on a
     * 10-char array reaches the Writer unchanged and the Writer decides what happens.
     */
    public CharArrayRangeConsumer(char[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object writer) throws IOException {
        ((Writer) writer).write(this.buffer, this.offset, this.length);
    }
}
