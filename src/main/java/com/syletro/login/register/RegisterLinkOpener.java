/*
 * Opens one of two fixed web pages from the register fragment through ContextUtils.openUri: mode 0
 * opens the service terms page, and any other mode opens the privacy page.
 */
package com.syletro.login.register;

import androidx.fragment.app.FragmentActivity;

import app.ui.util.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Opens the terms page in mode 0, otherwise the privacy page. */
public final class RegisterLinkOpener implements Function0 {
    public final int mode;
    public final RegisterFragment fragment;

    public RegisterLinkOpener(RegisterFragment registerFragment, int i) {
        this.mode = i;
        this.fragment = registerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // When the fragment has no activity, the call is skipped and only Unit is
                // returned.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    ContextUtils.openUri(activity, "https://www.eventhub.example/terms/service_terms");
                    break;
                }
                break;
            default:
                FragmentActivity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    ContextUtils.openUri(activity2, "https://www.eventhub.example/terms/privacy");
                    break;
                }
                break;
        }
        // Returns Unit in every case, as Function0 needs a result.
        return Unit.INSTANCE;
    }
}
