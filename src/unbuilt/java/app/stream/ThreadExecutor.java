/*
 * An Executor whose mode picks the thread. Mode 0 posts the runnable to the main handler from
 * EventMapListCallbacks, and every other mode runs it immediately on the calling thread.
 */
package app.stream;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public static final ThreadExecutor MAIN_THREAD = new ThreadExecutor(3);
    public final int mode;

    public ThreadExecutor(int mode) {
        this.mode = mode;
    }

    public final void execute(Runnable runnable) {
        // Modes 1, 2 and any other value behave the same: a direct, synchronous run.
        switch (mode) {
            case 0:
                EventMapListCallbacks.getMainHandler().post(runnable);
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
