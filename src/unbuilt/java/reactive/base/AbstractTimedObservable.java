/*
 * Base class whose plain subscribe forwards to subscribeTimed with nanoseconds as the time unit.
 */
package reactive.base;

import disposable.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class AbstractTimedObservable implements Disposable {

    public void subscribe(io.reactivex.rxjava3.internal.operators.observable.g supplier) {
        subscribeTimed(supplier, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable subscribeTimed(io.reactivex.rxjava3.internal.operators.observable.g supplier, TimeUnit timeUnit);
}
