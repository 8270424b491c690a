package app.schedulers;

import io.reactivex.internal.schedulers.SingleScheduler;

/**
 * Holds one shared SingleScheduler, created when the class initializes.
 */
public abstract class SchedulerHolder {
    public static final SingleScheduler scheduler = new SingleScheduler();
}
