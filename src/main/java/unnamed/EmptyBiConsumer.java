package unnamed;

import org.apache.commons.io.function.IOBiConsumer;

/**
 * Declares no members, so its behaviour comes wholly from the interface.
 */
public final class EmptyBiConsumer implements IOBiConsumer {

    /**
     * The no-op of IOBiConsumer.noop(): both arguments are ignored.
     */
    @Override
    public void accept(Object t, Object u) {
    }
}
