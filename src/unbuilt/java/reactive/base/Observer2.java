/*
 * Observer that gets a subscription handle, then either completion or an error.
 */
package reactive.base;

import disposable.Disposable;

public interface Observer2 {
    void onSubscribe(Disposable observer);

    void onComplete();

    void onError(Throwable throwable);
}
