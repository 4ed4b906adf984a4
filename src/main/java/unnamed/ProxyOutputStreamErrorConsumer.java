/*
 * Routes each accepted IOException to the wrapped ProxyOutputStream's handleIOException, which by
 * default rethrows it, so accept throws unless a subclass handles the error differently.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.ProxyOutputStream;

public final class ProxyOutputStreamErrorConsumer implements IOConsumer {
    public final ProxyOutputStream stream;

    public ProxyOutputStreamErrorConsumer(ProxyOutputStream proxyOutputStream) {
        this.stream = proxyOutputStream;
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override
    public final void accept(Object obj) throws IOException {
        this.stream.handleIOException((IOException) obj);
    }
}
