/*
 * Observer for a source that ends with one value, an error, or neither.
 */
package reactive.base;

import disposable.Disposable;

public interface MaybeObserver {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable throwable);
}
