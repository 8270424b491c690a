/*
 * Handles the two register method choices. Mode 0 opens the e-mail register form through the
 * fragment's navigateToRegister with all three arguments null; any other mode starts the Facebook
 * login after a connectivity check.
 */
package com.syletro.login.register;

import androidx.fragment.app.FragmentActivity;

import app.ui.util.ContextUtils;

import com.syletro.login.LoginActivity;
import com.facebook.login.LoginManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Mode 0 opens the email register form; otherwise starts the Facebook login. */
public final class RegisterMethodClickHandler implements Function1 {
    public final int mode;
    public final RegisterMethodFragment fragment;

    public RegisterMethodClickHandler(RegisterMethodFragment registerMethodFragment, int i) {
        this.mode = i;
        this.fragment = registerMethodFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any value other than 0 takes the login path.
        switch (mode) {
            case 0:
                this.fragment.navigateToRegister(null, null, null);
                return Unit.INSTANCE;
            default:
                RegisterMethodFragment registerMethodFragment = this.fragment;
                Unit unit;
                // requireContext throws IllegalStateException if the fragment is not attached.
                if (!ContextUtils.isNetworkAvailable(registerMethodFragment.requireContext())) {
                    FragmentActivity parentActivity = registerMethodFragment.getActivity();
                    // The error dialog appears only when the host is a LoginActivity; otherwise
                    // the tap does nothing.
                    parentActivity = parentActivity instanceof LoginActivity ? parentActivity : null;
                    LoginActivity loginActivity = (LoginActivity) parentActivity;
                    if (loginActivity != null) {
                        loginActivity.showErrorDialog();
                    }
                    unit = Unit.INSTANCE;
                } else {
                    registerMethodFragment.getCallbackManager().getClass();
                    // Login is requested with the fragment as the caller and with the
                    // public_profile and email read permissions.
                    LoginManager.Companion.getInstance().logInWithReadPermissions(registerMethodFragment, CollectionsKt.listOf(new String[]{"public_profile", "email"}));
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
