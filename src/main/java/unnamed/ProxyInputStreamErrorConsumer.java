/*
 * Routes each accepted IOException to the wrapped ProxyInputStream's handleIOException, which by
 * default rethrows it, so accept throws unless a subclass handles the error differently.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ProxyInputStream;

public final class ProxyInputStreamErrorConsumer implements IOConsumer {
    public final ProxyInputStream stream;

    public ProxyInputStreamErrorConsumer(ProxyInputStream proxyInputStream) {
        this.stream = proxyInputStream;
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
