/*
 * Holds a table from CurrencyTranslate ordinal to a small case number: US 1, SGD 2, HK 3, RM 4,
 * and 0 for any other constant.
 */
package app.analytics;

import com.syletro.common.utils.CurrencyUtil;

public abstract class CurrencyTranslateMappings {

	// Switch case numbers by CurrencyTranslate ordinal
	public static final int[] $EnumSwitchMapping$0;

	static {
		// Sized from values() so every ordinal is in range; a NoSuchFieldError for a constant
		// absent at run time leaves its slot 0.
		int[] mapping = new int[CurrencyUtil.CurrencyTranslate.values().length];
		try {
			mapping[CurrencyUtil.CurrencyTranslate.US.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CurrencyUtil.CurrencyTranslate.SGD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CurrencyUtil.CurrencyTranslate.HK.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CurrencyUtil.CurrencyTranslate.RM.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}

}
