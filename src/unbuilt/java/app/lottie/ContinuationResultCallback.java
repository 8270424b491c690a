/*
 * Passes a callback result on to a ResumableContinuation: kind 0 resumes it with the value as a
 * success, and any other kind treats the value as a Throwable and resumes with a failure.
 */
package app.lottie;

import app.coroutines.ResumableContinuation;

import app.listener.CropDragHandler;

import kotlin.Result;
import kotlin.ResultKt;

public final class ContinuationResultCallback implements CropDragHandler {
	@Override
	public final void onResult (Object value) {
		switch(kind) {
			case 0:
				// A continuation that has already completed is left alone, so a later callback
				// does not resume it a second time.
				if(continuation.isCompleted()) {
					return;
				}

				continuation.resumeWith(Result.constructor_impl(value));
				break;
			default:
				// The cast runs before the completion check, so a value that is not a Throwable
				// throws ClassCastException even when the continuation has already completed.
				Throwable result = (Throwable)value;

				if(continuation.isCompleted()) {
					return;
				}

				Result.Companion companion = Result.Companion;
				continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(result)));
		}
	}

	private final int kind;
	private final ResumableContinuation continuation;

	public ContinuationResultCallback(ResumableContinuation continuation, int kind) {
		this.kind = kind;
        this.continuation = continuation;
    }
}
