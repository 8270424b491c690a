package app.schedulers;

import io.reactivex.internal.schedulers.j_2;

/**
 * One shared instance, built when this holder class first initializes.
 */
public abstract class ThreadSchedulerHolder {
    public static final j_2 scheduler = new j_2();
}
