/*
 * Acts as an observer for one of two validity LiveData values and sets the mediator to true only
 * when the incoming value and the other stored one are both true.
 */
package com.syletro.login.login;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Combines one input's validity with the other one's and publishes the result. */
public final class LoginValidityCombiner implements Function1 {
    public final int mode;
    public final MediatorLiveData mediatorLiveData;
    public final LoginFragmentVM viewModel;

    public LoginValidityCombiner(MediatorLiveData mediatorLiveData, LoginFragmentVM loginFragmentVM, int i) {
        this.mode = i;
        this.mediatorLiveData = mediatorLiveData;
        this.viewModel = loginFragmentVM;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isValid = (Boolean) obj;
        switch (this.mode) {
            case 0:
                // Mode 0 receives the e-mail validity; for example, e-mail true with passwordValid
                // false sets false. The other value must already be set, or unboxing null throws
                // NullPointerException.
                this.mediatorLiveData.setValue(Boolean.valueOf(isValid.booleanValue() && ((Boolean) this.viewModel.passwordValid.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                this.mediatorLiveData.setValue(Boolean.valueOf(isValid.booleanValue() && ((Boolean) this.viewModel.emailValid.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
