package app.schedulers;

import io.reactivex.internal.schedulers.k_2;

/**
 * One shared instance, built when this holder class first initializes.
 */
public abstract class IoSchedulerHolder {
    public static final k_2 scheduler = new k_2();
}
