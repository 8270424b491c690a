package app.schedulers;

import io.reactivex.internal.schedulers.o_2;

/**
 * One shared instance, built when this holder class first initializes.
 */
public abstract class NewThreadSchedulerHolder {
    public static final o_2 scheduler = new o_2();
}
