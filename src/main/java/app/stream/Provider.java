/*
 * Supplies an object on demand through a single untyped get method.
 */
package app.stream;

public interface Provider {
    public Object get();
}
