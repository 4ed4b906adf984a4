/*
 * IOConsumer whose accept hands each object to IOConsumer.noop(), so an argument of any type, or
 * null, is ignored without throwing.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class ObjectNoOpConsumer implements IOConsumer {
    public ObjectNoOpConsumer() {
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    @Override
    public final void accept(Object obj) throws IOException {
        IOConsumer.noop().accept(obj);
    }
}
