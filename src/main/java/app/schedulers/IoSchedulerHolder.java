/*
 * Holds one shared IoScheduler, created when the class initializes.
 */
package app.schedulers;

import io.reactivex.internal.schedulers.IoScheduler;

public abstract class IoSchedulerHolder {
    public static final IoScheduler scheduler = new IoScheduler();
}
