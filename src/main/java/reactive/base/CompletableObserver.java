/*
 * A callback pair that signals completion or an error, with no error value passed.
 */
package reactive.base;

public interface CompletableObserver {
    void onComplete();

    void onError();
}
