/*
 * Recomputes whether the register form is complete each time one validation flag changes. The
 * observed value is ANDed with five of the view model's flags, and the result is pushed into the
 * shared MediatorLiveData. Each mode leaves out exactly one of the six flags: name, email, phone
 * length, country code, phone format and password. The observed value takes that flag's place, so
 * every mode combines the same six conditions.
 */
package com.syletro.login.register;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Combines the register form's validation flags into one result.
 * The mode tells which flag the observed value stands for.
 */
public final class RegisterButtonGate implements Function1<Boolean, Unit> {

    /**
     * Picks the switch branch. Mode 0 leaves out phone format, 1 leaves out password, 2 name, 3
     * email, 4 country code, and any other value phone length.
     */
    public final int mode;
    public final MediatorLiveData<Boolean> result;
    public final RegisterVM vm;

    public RegisterButtonGate(MediatorLiveData<Boolean> result, RegisterVM vm, int mode) {
        this.mode = mode;
        this.result = result;
        this.vm = vm;
    }

    @Override
    public Unit invoke(Boolean observed) {
        // The && unboxes each getValue() result, so the observed value and all five flags it reads
        // must be non-null, or a NullPointerException follows. Evaluation stops at the first
        // false. Example: in mode 2, with observed true and the country code flag false, the
        // result is false and the remaining flags are never read.
        Boolean value;
        switch (mode) {
            case 0:
                value = observed && vm.getNamePass().getValue()
                        && vm.getEmailPass().getValue()
                        && vm.getPhoneLengthPass().getValue()
                        && vm.getCountryCodePass().getValue()
                        && vm.getPwdPass().getValue();
                break;
            case 1:
                value = observed && vm.getNamePass().getValue()
                        && vm.getEmailPass().getValue()
                        && vm.getPhoneLengthPass().getValue()
                        && vm.getCountryCodePass().getValue()
                        && vm.getPhoneFormatPass().getValue();
                break;
            case 2:
                value = vm.getEmailPass().getValue() && observed
                        && vm.getCountryCodePass().getValue()
                        && vm.getPhoneLengthPass().getValue()
                        && vm.getPhoneFormatPass().getValue()
                        && vm.getPwdPass().getValue();
                break;
            case 3:
                value = vm.getNamePass().getValue() && observed
                        && vm.getCountryCodePass().getValue()
                        && vm.getPhoneLengthPass().getValue()
                        && vm.getPhoneFormatPass().getValue()
                        && vm.getPwdPass().getValue();
                break;
            case 4:
                value = observed && vm.getEmailPass().getValue()
                        && vm.getNamePass().getValue()
                        && vm.getPhoneLengthPass().getValue()
                        && vm.getPhoneFormatPass().getValue()
                        && vm.getPwdPass().getValue();
                break;
            default:
                value = observed && vm.getEmailPass().getValue()
                        && vm.getNamePass().getValue()
                        && vm.getCountryCodePass().getValue()
                        && vm.getPhoneFormatPass().getValue()
                        && vm.getPwdPass().getValue();
                break;
        }
        // The value is written on every call, even when it is unchanged, so the mediator's
        // observers are notified each time. setValue must run on the main thread.
        result.setValue(value);
        return Unit.INSTANCE;
    }
}
