/*
 * Returns one of the shared RxJava schedulers by index: 0 gives single, 1 computation, 2 I/O, and
 * any other index new-thread. Reading a holder's field triggers that holder's class initialization
 * on first use.
 */
package app.schedulers;

import java.util.concurrent.Callable;

public final class HolderProvider implements Callable {
    public final int index;

    public HolderProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0:
                return SchedulerHolder.scheduler;
            case 1:
                return ThreadSchedulerHolder.scheduler;
            case 2:
                return IoSchedulerHolder.scheduler;
            default:
                return NewThreadSchedulerHolder.scheduler;
        }
    }
}
