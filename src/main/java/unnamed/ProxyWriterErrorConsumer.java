/*
 * Routes each accepted IOException to the wrapped ProxyWriter's handleIOException, which by
 * default rethrows it, so accept throws unless a subclass handles the error differently.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.ProxyWriter;

public final class ProxyWriterErrorConsumer implements IOConsumer {
    public final ProxyWriter writer;

    public ProxyWriterErrorConsumer(ProxyWriter proxyWriter) {
        this.writer = proxyWriter;
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override
    public final void accept(Object obj) throws IOException {
        this.writer.handleIOException((IOException) obj);
    }
}
