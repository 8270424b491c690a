/*
 * Base class for a Maybe source that sends each observer to subscribeActual. It rethrows a
 * NullPointerException unchanged and wraps any other non-fatal error in one, without a null check
 * or plugin report.
 */
package reactive.base;

import errors.FatalErrors;

public abstract class AbstractMaybe implements MaybeSource {
    public abstract void subscribeActual(MaybeObserver maybeObserver);

    public final void subscribe(MaybeObserver maybeObserver) {
        try {
            subscribeActual(maybeObserver);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable throwable) {
            FatalErrors.throwIfFatal(throwable);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(throwable);
            throw npe;
        }
    }
}
