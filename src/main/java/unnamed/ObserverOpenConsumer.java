/*
 * IOConsumer that calls finished on each ObservableInputStream observer it accepts, the callback
 * for reaching end of stream; other argument types fail the cast.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ObserverOpenConsumer implements IOConsumer {
    public ObserverOpenConsumer() {
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override
    public final void accept(Object obj) throws IOException {
        ((ObservableInputStream.Observer) obj).finished();
    }
}
