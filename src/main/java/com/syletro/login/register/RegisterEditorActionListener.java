/*
 * Chains focus across the register form on IME actions: mode 0 moves to e-mail, 1 to phone, 2 to
 * password, and any other mode to password confirmation.
 */
package com.syletro.login.register;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syletro.login.databinding.FragmentRegisterBinding;

/** Moves the focus to the next register input when the editor action is triggered. */
public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final FragmentRegisterBinding binding;

    public RegisterEditorActionListener(FragmentRegisterBinding fragmentRegisterBinding, int i) {
        this.mode = i;
        this.binding = fragmentRegisterBinding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Each branch returns true, consuming the action so the keyboard's default handling is
        // skipped.
        switch (this.mode) {
            case 0:
                this.binding.etRegisterEmail.requestFocus();
                return true;
            case 1:
                this.binding.etRegisterPhone.requestFocus();
                return true;
            case 2:
                this.binding.etRegisterPwd.requestFocus();
                return true;
            // Values above 2 and all negative values reach this branch.
            default:
                this.binding.etRegisterPwdConfirm.requestFocus();
                return true;
        }
    }
}
