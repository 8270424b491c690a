/*
 * Click callbacks that open a dialog through CareerFragment.showDialog, passing a
 * MutableStateSetter built over the given MutableState. Selector 0 builds the setter with 12; any
 * other selector builds it with 14.
 */
package com.syletro.profile.career;

import androidx.compose.runtime.MutableState;

import com.syletro.android.accupass.page.member.MutableStateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CareerPageClick implements Function0 {
    public final int selector;
    public final CareerFragment fragment;
    public final MutableState state;

    public CareerPageClick(CareerFragment careerFragment, MutableState mutableState, int i) {
        this.selector = i;
        this.fragment = careerFragment;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                MutableStateSetter setter = new MutableStateSetter(this.state, 12);
                this.fragment.showDialog(setter);
                return Unit.INSTANCE;
            }
            // Every selector other than 0 takes this branch, so 1 and 5 behave the same.
            default: {
                MutableStateSetter setter = new MutableStateSetter(this.state, 14);
                this.fragment.showDialog(setter);
                return Unit.INSTANCE;
            }
        }
    }
}
