/*
 * Detaches a PreDrawListener from the view tree when invoked, using the stored observer if it is
 * still alive and the view's current observer otherwise, then returns Unit.
 */
package ui.measure;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreDrawRemover implements Function1 {
    public final MeasureTarget target;
    public final ViewTreeObserver observer;
    public final PreDrawListener listener;

    public PreDrawRemover(MeasureTarget measureTarget, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        this.target = measureTarget;
        this.observer = viewTreeObserver;
        this.listener = preDrawListener;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        MeasureTarget measureTarget = this.target;
        ViewTreeObserver viewTreeObserver = this.observer;
        PreDrawListener preDrawListener = this.listener;
        // Uses the same alive check as PreDrawListener, so removal works whether or not the stored
        // observer has been replaced.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener);
        } else {
            measureTarget.view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        return Unit.INSTANCE;
    }
}
