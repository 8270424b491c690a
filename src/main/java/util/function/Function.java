/*
 * A single-method mapping from one object to a result object.
 */
package util.function;

public interface Function {
    Object apply(Object obj);
}
