/*
 * Observer that gets a subscription handle, then completion or an error, with no values.
 */
package reactive.base;

import disposable.Disposable;

public interface SingleObserverLite {
    void onSubscribe(Disposable disposable);

    void onComplete();

    void onError(Throwable throwable);
}
