/*
 * A single-method source that returns an object without taking input.
 */
package util.function;

public interface Supplier {
    Object get();
}
