/*
 * Sends one stored int to an ObservableInputStream observer's single-value data method each time
 * that observer is accepted.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ObservableInputStreamModeConsumer implements IOConsumer {
    /**
     * Passed to every observer; fixed at construction.
     */
    public final int value;

    public ObservableInputStreamModeConsumer(int value) {
        this.value = value;
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    /**
     * A non-observer argument fails the cast with ClassCastException.
     */
    @Override
    public final void accept(Object obj) throws IOException {
        ((ObservableInputStream.Observer) obj).data(this.value);
    }
}
