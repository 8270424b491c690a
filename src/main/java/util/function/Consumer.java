/*
 * A single-method callback that accepts one object and returns nothing.
 */
package util.function;

public interface Consumer {
    void accept(Object obj);
}
