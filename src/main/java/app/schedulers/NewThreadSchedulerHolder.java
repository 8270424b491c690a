package app.schedulers;

import io.reactivex.internal.schedulers.NewThreadScheduler;

/**
 * Holds one shared NewThreadScheduler, created when the class initializes.
 */
public abstract class NewThreadSchedulerHolder {
    public static final NewThreadScheduler scheduler = new NewThreadScheduler();
}
