/*
 * Base class for a publisher: subscribe passes each subscriber to subscribeActual, wrapping it
 * first in a StrictSubscriber unless it already is a StrictSubscriber2. A NullPointerException
 * from the subclass passes through unchanged. Any other non-fatal error is reported to
 * RxjavaPlugins, then thrown as a NullPointerException with the original error as its cause.
 */
package reactive.base;

import errors.FatalErrors;

import io.reactivex.rxjava3.internal.subscribers.StrictSubscriber;

import plugins.RxjavaPlugins;

import streams.Publisher;
import streams.Subscriber;

import java.util.Objects;

public abstract class AbstractFlowable implements Publisher {

    /**
     * Read once when the class loads, from the system property rx3.buffer-size. It defaults to 128
     * and is clamped to at least 1, so a value of 0 or -5 becomes 1.
     */
    public static final int BUFFER_SIZE;

    public final void subscribeStrict(StrictSubscriber2 subscriber) {
        Objects.requireNonNull(subscriber, "subscriber is null");
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable throwable) {
            FatalErrors.throwIfFatal(throwable);
            RxjavaPlugins.onError(throwable);
            // Wrapping keeps NullPointerException as the only type thrown out of subscribe, while
            // initCause preserves the real error for debugging.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(throwable);
            throw npe;
        }
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        // A null subscriber fails the instanceof test and is rejected by the check in the else
        // branch.
        if (subscriber instanceof StrictSubscriber2) {
            subscribeStrict((StrictSubscriber2) subscriber);
        } else {
            Objects.requireNonNull(subscriber, "subscriber is null");
            subscribeStrict(new StrictSubscriber<>(subscriber));
        }
    }

    public abstract void subscribeActual(Subscriber subscriber);

    static {
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx3.buffer-size", 128).intValue());
    }
}
