/*
 * Table from LottieCancellationBehavior ordinal to case number: OnIterationFinish gets 1 and any
 * other constant stays 0.
 */
package app.lottie;

import com.airbnb.lottie.compose.LottieCancellationBehavior;

public abstract class LottieOnFinishMapping {

	// Switch case numbers by LottieCancellationBehavior ordinal
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[LottieCancellationBehavior.values().length];
		// Catching NoSuchFieldError keeps the table usable if this constant is absent at run time.
		try {
			mapping[LottieCancellationBehavior.OnIterationFinish.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}

}
