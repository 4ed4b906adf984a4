/*
 * Predicate on any object whose test delegates to IntentSanitizer.Builder.i; and, or and negate
 * build composites through PredicateCombinators.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerObjectPredicate implements Predicate {
    public SanitizerObjectPredicate() {
    }

    /**
     * This predicate runs first and the argument second, so the argument is skipped when the short
     * circuit allows.
     */
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.i(obj);
    }
}
