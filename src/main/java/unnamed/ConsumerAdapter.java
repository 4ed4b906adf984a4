/*
 * Wraps a plain Consumer as an IOConsumer so it fits IOConsumer-based calls; accept passes each
 * input straight through.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class ConsumerAdapter implements IOConsumer {
    public final Consumer consumer;

    public ConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object input) {
        // Unchecked exceptions from the wrapped consumer propagate unchanged; no IOException is
        // thrown from here.
        this.consumer.accept(input);
    }
}
