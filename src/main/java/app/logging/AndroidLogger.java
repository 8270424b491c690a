/*
 * Koin Logger that, when its kind is 0, writes each message to logcat under the tag [Koin] at the
 * priority matching its Level.
 */
package app.logging;

import android.util.Log;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

public final class AndroidLogger extends Logger {
	private final void log2 (Level level, String text) {

	}

	@Override
	public final void display (Level level, String message) {
		// Only kind 0 writes to logcat
		switch(kind) {
			case 0:
				// LevelMappings gives 1 to 4 for DEBUG, INFO, WARNING and ERROR; any other level
				// maps to 0 and takes the default branch, logged as an error.
				switch(LevelMappings.$EnumSwitchMapping$0[level.ordinal()]) {
					case 1:
						Log.d("[Koin]", message);
						break;
					case 2:
						Log.i("[Koin]", message);
						break;
					case 3:
						Log.w("[Koin]", message);
						break;
					case 4:
						Log.e("[Koin]", message);
						break;
					default:
						Log.e("[Koin]", message);
						break;
				}
				return;
			default:
				return;
		}

	}
	private final int kind;

	public AndroidLogger(Level level, int kind) {
		super(level);
        this.kind = kind;
    }

}
