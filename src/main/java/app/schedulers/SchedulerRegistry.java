/*
 * Publishes three schedulers, each fetched through HolderProvider during class initialization.
 * first is the single scheduler, computation is the ComputationScheduler, and third is the
 * IoScheduler.
 */
package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public abstract class SchedulerRegistry {
    public static final Scheduler first;
    public static final Scheduler computation;
    public static final Scheduler third;

    static {
        // Index 3 yields the new-thread scheduler. The result is discarded, so the only effect is
        // initializing its holder.
        new HolderProvider(3).call();
        Scheduler firstScheduler = (Scheduler) new HolderProvider(0).call();
        first = firstScheduler;
        Scheduler secondScheduler = (Scheduler) new HolderProvider(1).call();
        computation = secondScheduler;
        // Forces TrampolineScheduler to be initialized.
        TrampolineScheduler.instance();
        Scheduler thirdScheduler = (Scheduler) new HolderProvider(2).call();
        third = thirdScheduler;
    }
}
