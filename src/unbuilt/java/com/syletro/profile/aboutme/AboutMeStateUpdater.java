/*
 * Turns one about-me UI event into an AboutMeUiState update, with kind choosing both the argument
 * type and the field changed. Every kind reads uiState, builds a copy through copy$default
 * carrying the new value in a single position, and loops until uiState.i returns true for the
 * value read and its copy, then returns Unit without launching anything. Kinds 0, 3 and 6 take a
 * String, kind 1 takes a String and stores null as an empty string, kinds 2, 4, 5 and 7 take a
 * Boolean, and kind 8 and the default take a Pair and keep its first value.
 */
package com.syletro.profile.aboutme;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.f3_2;

public final class AboutMeStateUpdater implements Function1 {
    public final int kind;
    /**
     * Held so each call asks getViewModel afresh; the view model is not cached here.
     */
    public final AboutMeFragment fragment;

    public AboutMeStateUpdater(AboutMeFragment aboutMeFragment, int kind) {
        this.kind = kind;
        this.fragment = aboutMeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // A null string is stored as is; only kind 1 swaps null for an empty string.
                String str = (String) arg;
                f3_2 uiState = this.fragment.getViewModel().uiState;
                // Retry the state update until no concurrent change interferes.
                while (true) {
                    // Each pass reads the current value again, so a retry builds its copy from the
                    // latest state rather than a stale one.
                    Object value = uiState.getValue();
                    AboutMeUiState aboutMeUiState0 = (AboutMeUiState) value;
                    // Kind 0 writes to the third object position after the three leading booleans;
                    // every other argument is passed as null or false.
                    if (uiState.i(value, AboutMeUiState.copy$default(aboutMeUiState0, false, false, false, null, null, str, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, 8388575))) {
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                String str3 = (String) arg;
                f3_2 uiState2 = this.fragment.getViewModel().uiState;
                // Like every loop here it leaves only through return, so no break is needed and
                // control never falls into the next case.
                while (true) {
                    Object value2 = uiState2.getValue();
                    AboutMeUiState aboutMeUiState = (AboutMeUiState) value2;
                    // Example: invoke(null) stores an empty string in the tenth object position,
                    // while invoke with abc stores abc.
                    if (uiState2.i(value2, AboutMeUiState.copy$default(aboutMeUiState, false, false, false, null, null, null, null, null, null, null, null, null, str3 == null ? "" : str3, null, null, null, false, false, false, false, false, false, false, 8384511))) {
                        return Unit.INSTANCE;
                    }
                }
            case 2:
                // Unboxing a null Boolean throws NullPointerException, so the Boolean kinds need a
                // non-null argument.
                boolean booleanValue = ((Boolean) arg).booleanValue();
                f3_2 uiState3 = this.fragment.getViewModel().uiState;
                while (true) {
                    Object value3 = uiState3.getValue();
                    AboutMeUiState aboutMeUiState2 = (AboutMeUiState) value3;
                    // Kind 2 sets the sixth of the seven trailing booleans; kinds 4, 5 and 7 set
                    // the seventh, fourth and fifth.
                    if (uiState3.i(value3, AboutMeUiState.copy$default(aboutMeUiState2, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, booleanValue, false, 6291455))) {
                        return Unit.INSTANCE;
                    }
                }
            case 3:
                String str4 = (String) arg;
                f3_2 uiState4 = this.fragment.getViewModel().uiState;
                while (true) {
                    Object value4 = uiState4.getValue();
                    AboutMeUiState aboutMeUiState3 = (AboutMeUiState) value4;
                    // Kind 3 writes the seventh object position; kind 6 below writes the fourth.
                    if (uiState4.i(value4, AboutMeUiState.copy$default(aboutMeUiState3, false, false, false, null, null, null, null, null, null, str4, null, null, null, null, null, null, false, false, false, false, false, false, false, 8388095))) {
                        return Unit.INSTANCE;
                    }
                }
            case 4:
                boolean booleanValue2 = ((Boolean) arg).booleanValue();
                f3_2 uiState5 = this.fragment.getViewModel().uiState;
                while (true) {
                    Object value5 = uiState5.getValue();
                    AboutMeUiState aboutMeUiState4 = (AboutMeUiState) value5;
                    if (uiState5.i(value5, AboutMeUiState.copy$default(aboutMeUiState4, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, booleanValue2, 4194303))) {
                        return Unit.INSTANCE;
                    }
                }
            case 5:
                boolean booleanValue3 = ((Boolean) arg).booleanValue();
                f3_2 uiState6 = this.fragment.getViewModel().uiState;
                while (true) {
                    Object value6 = uiState6.getValue();
                    AboutMeUiState aboutMeUiState5 = (AboutMeUiState) value6;
                    if (uiState6.i(value6, AboutMeUiState.copy$default(aboutMeUiState5, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, booleanValue3, false, false, false, 7864319))) {
                        return Unit.INSTANCE;
                    }
                }
            case 6:
                String str6 = (String) arg;
                f3_2 uiState7 = this.fragment.getViewModel().uiState;
                while (true) {
                    Object value7 = uiState7.getValue();
                    AboutMeUiState aboutMeUiState6 = (AboutMeUiState) value7;
                    if (uiState7.i(value7, AboutMeUiState.copy$default(aboutMeUiState6, false, false, false, null, null, null, str6, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, 8388543))) {
                        return Unit.INSTANCE;
                    }
                }
            case 7:
                boolean booleanValue4 = ((Boolean) arg).booleanValue();
                f3_2 uiState8 = this.fragment.getViewModel().uiState;
                while (true) {
                    Object value8 = uiState8.getValue();
                    AboutMeUiState aboutMeUiState7 = (AboutMeUiState) value8;
                    if (uiState8.i(value8, AboutMeUiState.copy$default(aboutMeUiState7, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, booleanValue4, false, false, 7340031))) {
                        return Unit.INSTANCE;
                    }
                }
            case 8:
                Pair pair = (Pair) arg;
                // The view model and its uiState are fetched once before the loop, so every retry
                // targets the same uiState.
                AboutMeVM viewModel = this.fragment.getViewModel();
                // Only the pair's first value is used and the second is dropped; a null pair
                // throws NullPointerException here.
                String str8 = (String) pair.getFirst();
                f3_2 uiState9 = viewModel.uiState;
                while (true) {
                    Object value9 = uiState9.getValue();
                    // Kind 8 writes the eleventh object position; the default kind below writes
                    // the twelfth.
                    if (uiState9.i(value9, AboutMeUiState.copy$default((AboutMeUiState) value9, false, false, false, null, null, null, null, null, null, null, null, null, null, str8, null, null, false, false, false, false, false, false, false, 8380415))) {
                        return Unit.INSTANCE;
                    }
                }
            // Any kind outside 0 to 8 lands here, so an unexpected kind updates the twelfth
            // position instead of failing.
            default:
                Pair pair2 = (Pair) arg;
                AboutMeVM viewModel2 = this.fragment.getViewModel();
                String str10 = (String) pair2.getFirst();
                f3_2 uiState10 = viewModel2.uiState;
                while (true) {
                    Object value10 = uiState10.getValue();
                    if (uiState10.i(value10, AboutMeUiState.copy$default((AboutMeUiState) value10, false, false, false, null, null, null, null, null, null, null, null, null, null, null, str10, null, false, false, false, false, false, false, false, 8372223))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
