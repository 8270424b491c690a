/*
 * Base class for a Single source. subscribe runs subscribeActual and turns any
 * non-NullPointerException failure into a reported, wrapped NullPointerException. subscribeLambda
 * adapts three callbacks into a LambdaObserver.
 */
package reactive.base;

import errors.FatalErrors;

import functions.Action;
import util.function.Consumer;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import lambdas.ObserverDefaults;

import plugins.RxjavaPlugins;

public abstract class AbstractSingle implements SingleSource {
    public abstract void subscribeActual(ObserverLite observer);

    @Override
    public final void subscribe(ObserverLite observer) {
        // There is no null check on the observer here, so a null only fails if subscribeActual
        // uses it.
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable throwable) {
            FatalErrors.throwIfFatal(throwable);
            RxjavaPlugins.onError(throwable);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(throwable);
            throw npe;
        }
    }

    public final LambdaObserver subscribeLambda(Consumer onSuccess, Consumer onError, Action onComplete) {
        // The subscription callback is the shared default from ObserverDefaults, so callers supply
        // only the three signal handlers.
        LambdaObserver<Object> lambdaObserver = new LambdaObserver<>(onSuccess, onError, onComplete, ObserverDefaults.ON_SUBSCRIBE);
        subscribe(lambdaObserver);
        // The observer is returned after subscribing so the caller can keep it and dispose of it
        // later.
        return lambdaObserver;
    }
}
