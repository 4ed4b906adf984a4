package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.f;

/**
 * Casts nothing, so any argument, null included, is accepted here.
 */
public final class ObjectNoOpConsumer implements IOConsumer {
    public ObjectNoOpConsumer() {
    }

    @Override
    public Consumer a() {
        return f.a(this);
    }

    @Override
    public final void accept(Object obj) {
        f.g(obj);
    }
}
