/*
 * Base class for a source whose observers get only onSubscribe, onComplete and onError. subscribe
 * rejects a null observer, then runs subscribeActual. Non-fatal errors are reported to
 * RxjavaPlugins and rethrown as a NullPointerException that carries the original error as its
 * cause.
 */
package reactive.base;

import errors.FatalErrors;

import plugins.RxjavaPlugins;

import java.util.Objects;

public abstract class AbstractObservable implements CompletableSource {
    public abstract void subscribeActual(Observer2 observer);

    public final void subscribe(Observer2 observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable throwable) {
            FatalErrors.throwIfFatal(throwable);
            RxjavaPlugins.onError(throwable);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(throwable);
            throw npe;
        }
    }
}
