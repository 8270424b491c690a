/*
 * A source that accepts ObserverLite subscribers.
 */
package reactive.base;

public interface SingleSource {
    void subscribe(ObserverLite observer);
}
