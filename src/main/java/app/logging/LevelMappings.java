/*
 * Maps each Koin Level ordinal to the case number AndroidLogger.display switches on, leaving 0 for
 * levels with no entry.
 */
package app.logging;

import org.koin.core.logger.Level;

public abstract class LevelMappings {

	// Switch case numbers by Level ordinal
	public static final int[] $EnumSwitchMapping$0;

	static {
		// Each assignment is guarded so that a Level constant absent at run time leaves its slot 0
		// instead of failing class initialisation.
		int[] mapping = new int[Level.values().length];
		try {
			mapping[Level.DEBUG.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[Level.INFO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[Level.WARNING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[Level.ERROR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}

}
