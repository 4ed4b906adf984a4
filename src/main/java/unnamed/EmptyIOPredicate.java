package unnamed;

import org.apache.commons.io.function.IOPredicate;

/**
 * Declares no members, so its behaviour comes wholly from the interface.
 */
public final class EmptyIOPredicate implements IOPredicate {

    /**
     * An empty predicate matches nothing.
     */
    @Override
    public boolean test(Object t) {
        return false;
    }
}
