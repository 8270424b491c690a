/*
 * Converts the time since a start value from SystemClock.elapsedRealtimeNanos into milliseconds;
 * for example, a gap of 2,500,000 ns gives 2.5.
 */
package app.stream;

import android.os.SystemClock;

public abstract class ElapsedTimer {
    public static final int UNUSED;
    public static final double NANOS_TO_MILLIS;

    static {
        UNUSED = 0;
        NANOS_TO_MILLIS = 1.0d / Math.pow(10.0d, 6.0d);
    }

    public static double elapsedMillisSince(long startNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * NANOS_TO_MILLIS;
    }
}
