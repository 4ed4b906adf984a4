/*
 * The default and, or, negate, not and isEqual operations of androidx Predicate as static methods:
 * each combinator returns a lambda that calls a testAnd, testOr, testNegate, testIsNull or
 * testEquals helper, which does the evaluation at test time.
 */
package unnamed;

import androidx.core.util.Predicate;

import java.util.Objects;

public abstract class PredicateCombinators {
    /**
     * Short-circuits: predicate2 is not run when the first predicate returns false.
     */
    public static boolean testAnd(Predicate predicate, Predicate predicate2, Object obj) {
        return predicate.test(obj) && predicate2.test(obj);
    }

    public static boolean testNegate(Predicate predicate, Object obj) {
        return !predicate.test(obj);
    }

    public static boolean testOr(Predicate predicate, Predicate predicate2, Object obj) {
        return predicate.test(obj) || predicate2.test(obj);
    }

    public static Predicate and(Predicate predicate, Predicate predicate2) {
        // Checks the second predicate while building, so a null fails here and not at the first
        // test; the first predicate is not checked.
        Objects.requireNonNull(predicate2);
        return (Predicate) obj -> testAnd(predicate, predicate2, obj);
    }

    public static Predicate negate(Predicate predicate) {
        return (Predicate) obj -> testNegate(predicate, obj);
    }

    public static Predicate or(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return (Predicate) obj -> testOr(predicate, predicate2, obj);
    }

    public static Predicate isEqual(Object obj) {
        // A null target matches only null; otherwise obj.equals decides, so isEqual("a") accepts
        // "a" but rejects "b" and null.
        return obj == null ? (Predicate) other -> testIsNull(other) : (Predicate) other -> testEquals(obj, other);
    }

    public static boolean testIsNull(Object obj) {
        return Objects.isNull(obj);
    }

    public static boolean testEquals(Object obj, Object other) {
        return obj.equals(other);
    }

    public static Predicate not(Predicate predicate) {
        Objects.requireNonNull(predicate);
        return negate(predicate);
    }
}
