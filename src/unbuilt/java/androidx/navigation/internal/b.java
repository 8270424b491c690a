/*
 * Forwards lifecycle events to one of three receivers chosen by kind. Kind 0 passes the owner and
 * event with the stored controller to NavControllerImpl.g. Kind 1 passes them with the stored
 * registry to SavedStateRegistryImpl.a. Any other kind treats the target as a Function0.
 */
package androidx.navigation.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.syletro.eventmap.EventMapActivity;

import kotlin.jvm.functions.Function0;

public final class b implements LifecycleEventObserver {
    public final int a;
    public final Object c;

    public b(Object target, int kind) {
        this.a = kind;
        this.c = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Object target = this.c;
        switch (a) {
            case 0 -> {
                NavControllerImpl.g((NavControllerImpl) target, owner, event);
            }
            case 1 -> {
                SavedStateRegistryImpl.a((SavedStateRegistryImpl) target, owner, event);
            }
            default -> {
                int noFlags = EventMapActivity.NO_FLAGS;
                // Only ON_START runs the stored function, so it runs on each start of the owner
                // and every other event is ignored.
                if (event == Lifecycle.Event.ON_START) {
                    ((Function0) target).invoke();
                }
            }
        }
    }
}
