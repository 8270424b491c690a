/*
 * Performs one of four three-argument actions chosen by kind, using two objects stored at
 * construction. Kind 0 passes a map, a RouteBuilder and the index, name and NavType to
 * RouteSerializerKt.a. Kind 1 passes a stored function and value to
 * DeliveryCallbacks.onUndelivered with the coroutine context taken from the third argument. Kind 2
 * and the default unlock a stored LockManager, and arguments a kind does not need are ignored.
 */
package androidx.navigation.serialization;

import androidx.navigation.NavType;

import delivery.DeliveryCallbacks;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import locks.LockHolder;
import locks.LockManager;

public final class c implements Function3 {
    public final int a;
    public final Object c;
    public final Object d;

    public c(int kind, Object first, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (a) {
            case 0 -> {
                int index = (Integer) first;
                String name = (String) second;
                NavType navType = (NavType) third;
                return RouteSerializerKt.a((Map) this.c, (RouteBuilder) this.d, index, name, navType);
            }
            case 1 -> {
                CoroutineContext coroutineContext = (CoroutineContext) third;
                DeliveryCallbacks.onUndelivered((Function1) this.c, this.d, coroutineContext);
                return Unit.INSTANCE;
            }
            case 2 -> {
                LockManager lockManager = (LockManager) this.c;
                // d is the owner to release; NavigateActions kind 7 supplies it when building this
                // object.
                lockManager.unlock(this.d);
                return Unit.INSTANCE;
            }
            default -> {
                AtomicReferenceFieldUpdater ownerUpdater = LockManager.ownerUpdater;
                LockHolder lockHolder = (LockHolder) this.d;
                Object owner = lockHolder.owner;
                LockManager lockManager = (LockManager) this.c;
                // The manager's owner field is set to the holder's owner through the field updater
                // before unlock is called with that same owner.
                ownerUpdater.set(lockManager, owner);
                lockManager.unlock(lockHolder.owner);
                return Unit.INSTANCE;
            }
        }
    }
}
