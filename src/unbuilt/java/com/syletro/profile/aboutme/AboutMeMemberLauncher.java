/*
 * Asks the fragment to confirm discarding changes, handing it a MutableStateSetter over the shared
 * state; kind 0 builds the setter with 11 and any other kind with 10.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.MutableState;

import com.syletro.android.accupass.page.member.MutableStateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutMeMemberLauncher implements Function0 {
    public final int kind;
    public final AboutMeFragment fragment;
    public final MutableState state;

    public AboutMeMemberLauncher(AboutMeFragment aboutMeFragment, MutableState mutableState, int kind) {
        this.kind = kind;
        this.fragment = aboutMeFragment;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The setter is only created here; whether and when it runs is left to
                // confirmDiscard.
                this.fragment.confirmDiscard(new MutableStateSetter(this.state, 11));
                return Unit.INSTANCE;
            default:
                this.fragment.confirmDiscard(new MutableStateSetter(this.state, 10));
                return Unit.INSTANCE;
        }
    }
}
