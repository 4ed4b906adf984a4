/*
 * Flushes each Writer it is applied to and holds no state, so one instance can be reused across
 * writers; an IOException from flush goes to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class FlushWriterConsumer implements IOConsumer {
    @Override // org.apache.commons.io.function.IOConsumer
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object writer) throws IOException {
        ((Writer) writer).flush();
    }
}
