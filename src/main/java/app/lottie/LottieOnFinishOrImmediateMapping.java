/*
 * Table like LottieOnFinishMapping but with two entries: OnIterationFinish is 1, Immediately is 2,
 * and any other constant is 0.
 */
package app.lottie;

import com.airbnb.lottie.compose.LottieCancellationBehavior;

public abstract class LottieOnFinishOrImmediateMapping {

	// Switch case numbers by LottieCancellationBehavior ordinal
	public static final int[] $EnumSwitchMapping$0;

	static {
		// The length follows the enum's size at run time, so every ordinal is in range.
		int[] mapping = new int[LottieCancellationBehavior.values().length];
		try {
			mapping[LottieCancellationBehavior.OnIterationFinish.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[LottieCancellationBehavior.Immediately.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}

}
