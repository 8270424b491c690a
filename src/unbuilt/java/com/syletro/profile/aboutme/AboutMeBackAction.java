/*
 * Handles two about-me actions: kind 0 pops the host activity's fragment back stack, and any other
 * kind starts a SubmitProfileLambda coroutine in the view model's scope.
 */
package com.syletro.profile.aboutme;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import coroutine.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutMeBackAction implements Function0 {
    public final int kind;
    public final AboutMeFragment fragment;

    public AboutMeBackAction(AboutMeFragment aboutMeFragment, int kind) {
        this.kind = kind;
        this.fragment = aboutMeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FragmentActivity activity = this.fragment.getActivity();
                // A detached fragment has no activity; then nothing is popped, and the call still
                // returns Unit.
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // popBackStack is asynchronous: the pop runs when the manager next
                        // executes pending operations, not before this returns.
                        supportFragmentManager.popBackStack();
                    }
                }
                return Unit.INSTANCE;
            default:
                AboutMeVM viewModel = this.fragment.getViewModel();
                // Running in the view model's scope keeps the submission alive until the view
                // model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SubmitProfileLambda(viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
