/*
 * Moves focus on an IME action for one of two screens. Mode 0 treats the binding as the login
 * fragment's and jumps to the password field; any other mode treats it as the organizer contact
 * screen's and focuses tilName.
 */
package com.syletro.login.login;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syletro.login.databinding.FragmentLoginBinding;
import com.syletro.organizer.contact.OrganizerContactActivity;
import com.syletro.organizer.databinding.ActivityOrganizerContactBinding;

/** Moves the focus to the next input when the editor action is triggered. */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final ViewBinding binding;

    public LoginEditorActionListener(ViewBinding viewBinding, int i) {
        this.mode = i;
        this.binding = viewBinding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (this.mode) {
            // Each cast throws ClassCastException if the binding does not match the mode.
            case 0:
                ((FragmentLoginBinding) this.binding).etTypePassword.requestFocus();
                // Returning true consumes the action, so no default handling runs.
                return true;
            default:
                int i = OrganizerContactActivity.DEFAULT_INT;
                ((ActivityOrganizerContactBinding) this.binding).tilName.requestFocus();
                return true;
        }
    }
}
