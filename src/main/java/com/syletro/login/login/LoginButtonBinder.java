/*
 * Drives the login button from two places. A mode 0 instance receives the form's validity,
 * restyles the button and enables or disables it, and on true builds a mode 1 instance as its
 * click listener. The mode 1 instance handles a tap by checking connectivity, then reading the
 * e-mail and password fields and starting the login coroutine in the view model's scope. The
 * constructor's argument order picks the mode, and both instances share the same fragment, view
 * model and binding.
 */
package com.syletro.login.login;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.syletro.login.LoginActivity;
import com.syletro.login.databinding.FragmentLoginBinding;

import coroutine.CoroutineLauncher;
import app.ui.util.ContextUtils;
import app.ui.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Mode 0 styles the login button for the form validity; mode 1 handles a click on it. */
public final class LoginButtonBinder implements Function1 {
    public final int mode;
    public final FragmentLoginBinding binding;
    public final LoginFragment fragment;
    public final LoginFragmentVM viewModel;

    public LoginButtonBinder(FragmentLoginBinding fragmentLoginBinding, LoginFragment loginFragment, LoginFragmentVM loginFragmentVM) {
        this.mode = 0;
        this.binding = fragmentLoginBinding;
        this.fragment = loginFragment;
        this.viewModel = loginFragmentVM;
    }

    public LoginButtonBinder(LoginFragment loginFragment, LoginFragmentVM loginFragmentVM, FragmentLoginBinding fragmentLoginBinding) {
        this.mode = 1;
        this.fragment = loginFragment;
        this.viewModel = loginFragmentVM;
        this.binding = fragmentLoginBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool;
        switch (this.mode) {
            case 0:
                bool = (Boolean) obj;
                // A disabled view does not dispatch clicks, so a listener attached on an earlier
                // true value stays in place but has no effect while the form is invalid.
                this.binding.tvLoginBtn.setEnabled(bool.booleanValue());
                if (bool.booleanValue()) {
                    this.binding.tvLoginBtn.setBackground(this.fragment.requireActivity().getDrawable(com.syletro.common.R.drawable.bg_ripple_btn_enable));
                    this.binding.tvLoginBtn.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), com.syletro.common.R.color.white));
                    // A fresh mode 1 handler is built on every true value.
                    ViewHelper.setDebouncedClickListener(this.binding.tvLoginBtn, new LoginButtonBinder(this.fragment, this.viewModel, this.binding));
                } else {
                    this.binding.tvLoginBtn.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), com.syletro.common.R.color.blue_gray5));
                    this.binding.tvLoginBtn.setBackground(this.fragment.requireActivity().getDrawable(com.syletro.common.R.drawable.bg_ripple_btn_disable));
                }
                // Returns Unit, as the Kotlin function type requires a result.
                return Unit.INSTANCE;
            default:
                View it = (View) obj;
                // A fragment detached from its activity ignores the tap.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    if (!ContextUtils.isNetworkAvailable(activity)) {
                        FragmentActivity activity2 = this.fragment.getActivity();
                        // The error dialog is shown only when the host is a LoginActivity; any
                        // other host gets no feedback.
                        if (!(activity2 instanceof LoginActivity)) {
                            activity2 = null;
                        }
                        LoginActivity loginActivity = (LoginActivity) activity2;
                        if (loginActivity != null) {
                            loginActivity.showErrorDialog();
                        }
                    } else {
                        String account = this.binding.etLoginEmail.getText().toString();
                        String password = this.binding.etTypePassword.getText().toString();
                        // true is posted to the message event before the coroutine starts, and
                        // postValue delivers it later on the main thread.
                        this.viewModel.getMessageEvent().postValue(Boolean.valueOf(true));
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, null, new LoginCoroutine(this.viewModel, account, password, null), 3);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
