package com.syletro.login.register;

import android.os.Bundle;

import com.syletro.login.databinding.FragmentRegisterBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Mode 0 shows the picked country code; otherwise toggles the confirm state. */
public final class RegisterBindingUpdater implements Function1 {
    public final int mode;
    public final FragmentRegisterBinding binding;

    public RegisterBindingUpdater(FragmentRegisterBinding fragmentRegisterBinding, int i) {
        this.mode = i;
        this.binding = fragmentRegisterBinding;
    }

    /**
     * Mode 0 expects a Bundle. Any other mode expects a Boolean for the confirm bar.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The Pair must be present under this key, or getFirst throws. A null component is
                // shown as the text "null".
                Pair value = (Pair) ((Bundle) obj).get("COUNTRY_VALUE");
                this.binding.etRegisterCountryCode.setText(String.valueOf(value.getFirst()));
                // The first value (the row's name) is displayed; the second, the code that registration
                // sends, is kept as the view's tag.
                this.binding.etRegisterCountryCode.setTag(String.valueOf(value.getSecond()));
                return Unit.INSTANCE;
            default:
                Boolean enable = (Boolean) obj;
                this.binding.ntvRegister.setConfirmEnable(enable);
                return Unit.INSTANCE;
        }
    }
}
