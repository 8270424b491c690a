/*
 * Wraps a MediatorLiveData as a one-argument Kotlin function that stores the given Boolean as the
 * live data's value and returns Unit. Every case, including the default, makes the same setValue
 * call, so any kind value behaves alike. An argument that is not a Boolean fails the cast. As
 * LiveData requires, setValue must run on the main thread.
 */
package com.search.search.filter;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanLiveDataSetter implements Function1 {
    public final int kind;
    public final MediatorLiveData liveData;

    public BooleanLiveDataSetter(MediatorLiveData mediatorLiveData, int i) {
        this.kind = i;
        this.liveData = mediatorLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 1:
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 2:
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 3:
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 4:
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
            default:
                this.liveData.setValue((Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
