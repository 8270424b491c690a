package app.schedulers;

import io.reactivex.internal.schedulers.e;

/**
 * Holds one shared instance, created when this holder class is first initialized.
 */
public abstract class SchedulerHolder {
    public static final e scheduler = new e();
}
