/*
 * Compose content lambda for EventMapActivity with two modes chosen by kind. Kind 0 calls the
 * activity's requestLocationPermission with the composer. Any other kind runs ThemeLocals.provide
 * around a remembered kind 0 instance, so the outer lambda supplies the theme and the inner one
 * renders inside it.
 */
package app.eventmap2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;
import com.syletro.eventmap.EventMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventMapContent implements Function2 {
	@Override
	public final Object invoke (Object composerArg, Object changedArg) {
		final Composer composer = (Composer)composerArg;
		// When the masked value is 2 and the composer reports it is skipping, the whole group is
		// skipped instead of run again.
		final int changedBits = ((Number)changedArg).intValue() & 0xB;

		switch(kind) {
			case 0:
				if(changedBits == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				}
				else {
					activity.requestLocationPermission(composer, 8);
				}
				break;
			default:
				// Wraps the kind 0 content in the app theme
				if(changedBits == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				}
				else {
					// rememberComposableLambda keeps the inner kind 0 lambda across recompositions
					// under its fixed key.
					ThemeLocals.provide(
							ComposableLambdaKt.rememberComposableLambda(188541022, true, new EventMapContent(activity, 0), composer, 54),
							composer, 6);
				}
		}

		return Unit.INSTANCE;
	}
	private final int kind;
	private final EventMapActivity activity;

	public EventMapContent(EventMapActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

}
