/*
 * Formats an amount with the locale number format, picking the currency by matching the integer
 * key against the CurrencyTranslate keys.
 */
package app.analytics;

import com.syletro.common.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;

public final class CurrencyFormatter {
	public String format (double amount, int currency) {
		final NumberFormat formatter = NumberFormat.getNumberInstance();

		// Unknown keys fall back to NT
		CurrencyUtil.CurrencyTranslate translate = CurrencyUtil.CurrencyTranslate.NT;
		// Linear scan in which the first entry whose key matches wins.
		for (CurrencyUtil.CurrencyTranslate candidate : CurrencyUtil.CurrencyTranslate.values()) {
			if (candidate.getKey() == currency) {
				translate = candidate;
				break;
			}
		}
		formatter.setCurrency(Currency.getInstance(translate.getCurrencyCode()));

		// HK, RM, SGD and US always show two decimals, so 5.0 becomes 5.00 in an English locale;
		// any other currency rounds to a whole number, so 12.6 becomes 13.
		switch(translate) {
			case HK:
			case RM:
			case SGD:
			case US:
				formatter.setMinimumFractionDigits(2);
				formatter.setMaximumFractionDigits(2);
				break;
			default:
				formatter.setMaximumFractionDigits(0);
		}

		String result = formatter.format(amount);

		return result;
	}
}
