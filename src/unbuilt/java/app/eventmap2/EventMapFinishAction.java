/*
 * Zero-argument callback that finishes the given EventMapActivity and returns Unit; every kind
 * takes the same finish action.
 */
package app.eventmap2;

import com.syletro.eventmap.EventMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventMapFinishAction implements Function0 {
	@Override
	public final Object invoke () {
		switch(kind) {
			case 0:
				activity.finish();
				break;
			default:
				activity.finish();
		}
		// Unit.INSTANCE is returned because a Kotlin Function0 caller expects a value.
		return Unit.INSTANCE;
	}

	private final int kind;
	private final EventMapActivity activity;

	public EventMapFinishAction(EventMapActivity activity, int kind) {
		this.kind = kind;
        this.activity = activity;
    }

}
