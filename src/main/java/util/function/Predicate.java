/*
 * A single-method test that answers true or false for an object.
 */
package util.function;

public interface Predicate {
    boolean test(Object obj);
}
