/*
 * Serves as a no-argument callback for the career screen that does one of two things, fixed by the
 * selector given at construction. Selector 0 starts a CareerVMCoroutine on the view model's scope;
 * any other value pops the host activity's fragment back stack.
 */
package com.syletro.profile.career;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import coroutine.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CareerBackAction implements Function0 {
    public final int selector;
    public final CareerFragment fragment;

    public CareerBackAction(CareerFragment careerFragment, int i) {
        this.selector = i;
        this.fragment = careerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                CareerVM vm = this.fragment.getViewModel();
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared, not when the fragment's view goes away.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, null, new CareerVMCoroutine(vm, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                // getActivity is null once the fragment is detached; in that case nothing is
                // popped and Unit is still returned.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
