/*
 * Predicate that tests a Uri against the string stored at construction by calling
 * IntentSanitizer.Builder.h with both; and, or and negate compose through PredicateCombinators.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPatternPredicate implements Predicate {
    /**
     * Passed as the first argument to Builder.h on every test; fixed once constructed.
     */
    public final String pattern;

    public UriPatternPredicate(String str) {
        this.pattern = str;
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
     * A non-Uri argument fails the cast with ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.h(this.pattern, (Uri) obj);
    }
}
