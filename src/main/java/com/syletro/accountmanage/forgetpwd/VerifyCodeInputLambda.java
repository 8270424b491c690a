/*
 * Turns verify-code view events into one Function1 whose branch is picked by kind. Kind 0 hides
 * the keyboard for the code field. Any other kind takes the current code string and enables the
 * confirm button only once the code's length reaches the field's maximum length.
 */
package com.syletro.accountmanage.forgetpwd;

import com.syletro.accountmanage.databinding.FragmentVerifyCodeBinding;
import com.syletro.common.NextTextView;

import app.ui.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VerifyCodeInputLambda implements Function1 {
    public final int kind;
    public final FragmentVerifyCodeBinding binding;

    public VerifyCodeInputLambda(FragmentVerifyCodeBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FragmentVerifyCodeBinding binding = this.binding;
        String it = (String) obj;
        switch (kind) {
            case 0:
                ViewHelper.hideKeyboard(binding.etVerify);
                return Unit.INSTANCE;
            default:
                // A code at least as long as getMaxLength counts as complete. For example, with a
                // maximum of 6, "12345" disables confirm and "123456" enables it.
                boolean tooShort = it.length() < binding.etVerify.getMaxLength();
                NextTextView nextTextView = binding.nextText;
                if (tooShort) {
                    // While the code is incomplete, the error text is hidden (8 is View.GONE); the
                    // complete branch leaves its visibility as it was.
                    binding.tvVerifyError.setVisibility(8);
                    nextTextView.setConfirmEnable(false);
                } else {
                    nextTextView.setConfirmEnable(true);
                }
                return Unit.INSTANCE;
        }
    }
}
