package com.syletro.common;

import androidx.fragment.app.FragmentActivity;

import com.syletro.login.login.LoginFragment;

import app.ui.util.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * App click actions the shrinker merged into one class, chosen by kind (the kinds the built
 * screens call). 27: opens the member policy page from the login screen.
 */
public final class ClickAction implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 27 -> {
                FragmentActivity activity = ((LoginFragment) target).getActivity();
                if (activity != null) {
                    ContextUtils.openUri(activity, activity.getString(com.syletro.strings.R.string.syletro_URL_policy));
                }
            }
            default -> throw new IllegalArgumentException("unknown kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
