package app.schedulers;

import com.google.android.gms.internal.measurement.h4;

import io.reactivex.internal.schedulers.s_2;

import reactive.Scheduler;

/**
 * Three shared schedulers, assigned once during class initialization in the order below.
 */
public abstract class SchedulerRegistry {
    public static final Scheduler first;
    public static final Scheduler second;
    public static final Scheduler third;

    static {
        // The result of this first call is not kept.
        h4.a(new HolderProvider(3));
        Scheduler firstScheduler = h4.a(new HolderProvider(0));
        first = firstScheduler;
        Scheduler secondScheduler = h4.a(new HolderProvider(1));
        second = secondScheduler;
        // Forces s_2 to be initialized.
        int initMarker = s_2.b;
        Scheduler thirdScheduler = h4.a(new HolderProvider(2));
        third = thirdScheduler;
    }
}
