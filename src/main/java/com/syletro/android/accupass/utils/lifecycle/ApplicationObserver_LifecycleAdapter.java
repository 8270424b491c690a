/*
 * Forwards lifecycle events to an ApplicationObserver through androidx's GeneratedAdapter
 * contract: ON_START calls onForeground, ON_STOP calls onBackground, and every other event is
 * ignored. When a MethodCallsLogger is supplied, a method runs only if the logger approves it,
 * which keeps one event from calling the same method twice.
 */
package com.syletro.android.accupass.utils.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationObserver_LifecycleAdapter implements GeneratedAdapter {
    public final ApplicationObserver observer;

    public ApplicationObserver_LifecycleAdapter(ApplicationObserver receiver) {
        this.observer = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean clonedAlready, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // A true clonedAlready skips both callbacks, even for ON_START or ON_STOP.
        if (clonedAlready) {
            return;
        }
        if (event != Lifecycle.Event.ON_START) {
            if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onBackground", 1)) {
                    this.observer.onBackground();
                    return;
                }
                return;
            }
            return;
        }
        if (!hasLogger || logger.approveCall("onForeground", 1)) {
            this.observer.onForeground();
        }
    }
}
