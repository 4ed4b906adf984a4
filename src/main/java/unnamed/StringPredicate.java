/*
 * Predicate on strings whose test casts its argument to String and delegates to
 * IntentSanitizer.Builder.p; and, or and negate compose through PredicateCombinators.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {
    public StringPredicate() {
    }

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

    /**
     * A non-String argument fails the cast with ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.p((String) obj);
    }
}
