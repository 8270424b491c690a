/*
 * Observer that gets a subscription handle, any number of values, then completion or an error.
 */
package reactive.base;

import disposable.Disposable;

public interface ObserverLite {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object value);

    void onSubscribe(Disposable disposable);
}
