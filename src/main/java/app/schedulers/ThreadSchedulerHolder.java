/*
 * Holds one shared ComputationScheduler, created when the class initializes.
 */
package app.schedulers;

import io.reactivex.internal.schedulers.ComputationScheduler;

public abstract class ThreadSchedulerHolder {
    public static final ComputationScheduler scheduler = new ComputationScheduler();
}
