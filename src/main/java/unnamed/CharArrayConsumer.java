/*
 * Writes one whole char array to whatever Writer it is given, as an IOConsumer that can be applied
 * to several writers in turn.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class CharArrayConsumer implements IOConsumer {
    /**
     * Held by reference, not copied, so changes made to the array after construction show up in
     * later writes.
     */
    public final char[] buffer;

    public CharArrayConsumer(char[] buffer) {
        this.buffer = buffer;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object writer) throws IOException {
        ((Writer) writer).write(this.buffer);
    }
}
