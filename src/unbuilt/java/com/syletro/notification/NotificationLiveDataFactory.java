/*
 * Produces the initial value for a lazily created property, chosen by the mode set at
 * construction. Apart from the Unit modes, each call to invoke builds a new object, so any sharing
 * must happen in the caller.
 */
package com.syletro.notification;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.MutableLiveData;

import filter.FilterState;

import maps.ClusterSource;
import maps.MapSaverFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy value initializers, chosen by mode: mostly new MutableLiveData
 * instances, a FilterState for mode 25 and Unit for modes 27 and 28.
 */
public final class NotificationLiveDataFactory implements Function0<Object> {

    public final int mode;

    public NotificationLiveDataFactory(int mode) { this.mode = mode; }

    @Override
    public Object invoke() {
        // Modes 0 to 24 and 26 all return an empty MutableLiveData with no value set. Any mode
        // outside 0 to 28, such as -1 or 29, reaches the default case.
        switch (mode) {
            case 0: return new MutableLiveData<>();
            case 1: return new MutableLiveData<>();
            case 2: return new MutableLiveData<>();
            case 3: return new MutableLiveData<>();
            case 4: return new MutableLiveData<>();
            case 5: return new MutableLiveData<>();
            case 6: return new MutableLiveData<>();
            case 7: return new MutableLiveData<>();
            case 8: return new MutableLiveData<>();
            case 9: return new MutableLiveData<>();
            case 10: return new MutableLiveData<>();
            case 11: return new MutableLiveData<>();
            case 12: return new MutableLiveData<>();
            case 13: return new MutableLiveData<>();
            case 14: return new MutableLiveData<>();
            case 15: return new MutableLiveData<>();
            case 16: return new MutableLiveData<>();
            case 17: return new MutableLiveData<>();
            case 18: return new MutableLiveData<>();
            case 19: return new MutableLiveData<>();
            case 20: return new MutableLiveData<>();
            case 21: return new MutableLiveData<>();
            case 22: return new MutableLiveData<>();
            case 23: return new MutableLiveData<>();
            case 24: return new MutableLiveData<>();
            case 25: return new FilterState();
            case 26: return new MutableLiveData<>();
            // These modes return the shared Unit singleton rather than a new object.
            case 27: return Unit.INSTANCE;
            case 28: return Unit.INSTANCE;
            default: {
                // Reading SAVER forces MapSaverFactory's static initialization before
                // ClusterSource.create() builds the returned object.
                Saver saver = MapSaverFactory.SAVER;
                return ClusterSource.create();
            }
        }
    }
}
