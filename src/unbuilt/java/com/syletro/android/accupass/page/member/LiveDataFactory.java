/*
 * Maps an integer kind to a value produced on each invoke call, building a new object every time
 * rather than caching one, so two calls with the same kind yield distinct instances. Most kinds
 * give a fresh MutableLiveData. A few give Unit, a typography built from default text styles, a
 * CallbackQueue or a SingleLiveEvent.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.MutableLiveData;

import app.event.filter.CallbackQueue;

import com.syletro.common.SingleLiveEvent;
import com.syletro.common.compose.ReplacementTypography;
import com.syletro.event.EventActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveDataFactory implements Function0 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unit is fetched once and returned for kinds 3, 4, 8, 9 and 11, which build nothing.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            case 1:
                return new MutableLiveData();
            case 2:
                return new MutableLiveData();
            case 3:
                return unit;
            case 4:
                return unit;
            case 5:
                return new MutableLiveData();
            case 6:
                return new MutableLiveData();
            case 7:
                return new MutableLiveData();
            case 8:
                return unit;
            case 9:
                return unit;
            case 10:
                TextStyle.Companion companion = TextStyle.Companion;
                // All fourteen slots of ReplacementTypography receive TextStyle.Default, so every
                // slot starts from the same default style.
                return new ReplacementTypography(companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault(), companion.getDefault());
            case 11:
                return unit;
            case 12:
                // reads EventActivity's static field; the value is not used
                int defaultFlags = EventActivity.defaultFlags;
                // Each call makes a new CallbackQueue, so two invokes with kind 12 never share a
                // queue.
                return new CallbackQueue();
            case 13:
                return new MutableLiveData();
            case 14:
                // Kind 14 is the only one that returns a SingleLiveEvent instead of a plain
                // MutableLiveData.
                return new SingleLiveEvent();
            case 15:
                return new MutableLiveData();
            case 16:
                return new MutableLiveData();
            case 17:
                return new MutableLiveData();
            case 18:
                return new MutableLiveData();
            case 19:
                return new MutableLiveData();
            case 20:
                return new MutableLiveData();
            case 21:
                return new MutableLiveData();
            case 22:
                return new MutableLiveData();
            case 23:
                return new MutableLiveData();
            case 24:
                return new MutableLiveData();
            case 25:
                return new MutableLiveData();
            case 26:
                return new MutableLiveData();
            case 27:
                return new MutableLiveData();
            case 28:
                return new MutableLiveData();
            // Any kind above 28 or below 0 also gets a new MutableLiveData, so an unknown kind
            // never throws. Example: kind 40 falls through to this branch.
            default:
                return new MutableLiveData();
        }
    }

    public LiveDataFactory(int kind) {
        this.kind = kind;
    }
}
