/*
 * Applies a value picked in a bottom sheet to the about-me UI state, then hides the sheet. Each
 * kind takes a Pair, copies one of its strings into a new AboutMeUiState via copy$default, and
 * loops until uiState.i returns true for the value read and its copy. Only after that does it
 * launch a hide coroutine on the scope: HideSheetOnBackLambda for kind 0, HideSheetLambda for kind
 * 1 and HideSheetOnDismissLambda otherwise.
 */
package com.syletro.profile.aboutme;

import androidx.compose.material.ModalBottomSheetState;

import coroutine.CoroutineLauncher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.f3_2;

public final class AboutMeNameUpdater implements Function1 {
    public final int kind;
    public final AboutMeFragment fragment;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ModalBottomSheetState sheetState;

    public AboutMeNameUpdater(AboutMeFragment aboutMeFragment, kotlinx.coroutines.CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, int kind) {
        this.kind = kind;
        this.fragment = aboutMeFragment;
        this.scope = coroutineScope;
        this.sheetState = modalBottomSheetState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // A null argument or a non-Pair fails here or on getFirst; a null first value is
                // passed on as null.
                Pair pair = (Pair) arg;
                AboutMeVM viewModel = this.fragment.getViewModel();
                String first = (String) pair.getFirst();
                f3_2 uiState = viewModel.uiState;
                // Retry the state update until no concurrent change interferes.
                while (true) {
                    // Each pass reads the current value afresh, so a retry copies the latest state
                    // instead of a stale one.
                    Object value = uiState.getValue();
                    // Kind 0 puts the pair's first value in the eighth object position and an
                    // empty string in the ninth, the position kind 1 fills from the pair's second
                    // value.
                    if (uiState.i(value, AboutMeUiState.copy$default((AboutMeUiState) value, false, false, false, null, null, null, null, null, null, null, first, "", null, null, null, null, false, false, false, false, false, false, false, 8385535))) {
                        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                        // Launched only once the loop exits, so the sheet hides after uiState
                        // already holds the new value.
                        CoroutineLauncher.launch(coroutineScope, null, null, new HideSheetOnBackLambda(this.sheetState, null), 3);
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                Pair pair2 = (Pair) arg;
                AboutMeVM viewModel2 = this.fragment.getViewModel();
                String second = (String) pair2.getSecond();
                f3_2 uiState2 = viewModel2.uiState;
                // Like every loop here it leaves only through return, so no break is needed and
                // control never falls into the next case.
                while (true) {
                    Object value2 = uiState2.getValue();
                    AboutMeUiState aboutMeUiState = (AboutMeUiState) value2;
                    // Kind 1 writes the pair's second value into the ninth object position.
                    if (uiState2.i(value2, AboutMeUiState.copy$default(aboutMeUiState, false, false, false, null, null, null, null, null, null, null, null, second, null, null, null, null, false, false, false, false, false, false, false, 8386559))) {
                        kotlinx.coroutines.CoroutineScope coroutineScope2 = this.scope;
                        HideSheetLambda hideSheetLambda = new HideSheetLambda(this.sheetState, null);
                        CoroutineLauncher.launch(coroutineScope2, null, null, hideSheetLambda, 3);
                        return Unit.INSTANCE;
                    }
                }
            default:
                Pair pair3 = (Pair) arg;
                AboutMeVM viewModel3 = this.fragment.getViewModel();
                String second2 = (String) pair3.getSecond();
                f3_2 uiState3 = viewModel3.uiState;
                while (true) {
                    Object value3 = uiState3.getValue();
                    AboutMeUiState aboutMeUiState2 = (AboutMeUiState) value3;
                    // The default kind writes the pair's second value into the sixth object
                    // position.
                    if (uiState3.i(value3, AboutMeUiState.copy$default(aboutMeUiState2, false, false, false, null, null, null, null, null, second2, null, null, null, null, null, null, null, false, false, false, false, false, false, false, 8388351))) {
                        kotlinx.coroutines.CoroutineScope coroutineScope3 = this.scope;
                        HideSheetOnDismissLambda hideSheetOnDismissLambda = new HideSheetOnDismissLambda(this.sheetState, null);
                        CoroutineLauncher.launch(coroutineScope3, null, null, hideSheetOnDismissLambda, 3);
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
