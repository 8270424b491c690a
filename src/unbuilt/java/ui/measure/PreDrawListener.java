/*
 * Waits until a view can be measured by retrying target.measure before each draw. Once measure
 * returns a result, the listener detaches itself and resumes the pending continuation with that
 * result, at most once.
 */
package ui.measure;

import android.view.ViewTreeObserver;

import awaiting.PendingContinuation;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public boolean resumed;
    public final MeasureTarget target;
    public final ViewTreeObserver observer;
    public final PendingContinuation continuation;

    public PreDrawListener(MeasureTarget measureTarget, ViewTreeObserver viewTreeObserver, PendingContinuation pendingContinuation) {
        this.target = measureTarget;
        this.observer = viewTreeObserver;
        this.continuation = pendingContinuation;
    }

    @Override
    public final boolean onPreDraw() {
        MeasureResult measure = this.target.measure();
        if (measure != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            MeasureTarget measureTarget = this.target;
            // A dead observer can no longer be used, so removal falls back to the view's current
            // observer.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                measureTarget.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.resumed) {
                this.resumed = true;
                // A successful kotlin.Result is represented by the value itself.
                this.continuation.resumeWith(measure);
            }
        }
        // Returning true lets every draw pass go ahead, whether or not measuring succeeded.
        return true;
    }
}
