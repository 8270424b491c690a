/*
 * Acts as a click callback that starts one coroutine per invocation and returns Unit at once
 * without waiting for it: kind 0 runs HideSheetAndScrollToTop, kind 1 ScrollListAfterHideSheet and
 * any other kind HideSheetAndScrollToTopAlt.
 */
package com.syletro.profile;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.ModalBottomSheetState;

import kotlinx.coroutines.CoroutineScope;
import coroutine.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each kind hands a different sheet-and-list block to CoroutineLauncher.launch. All kinds share the same scope,
 * sheet state and list state.
 */
public final class BottomSheetLauncher implements Function0 {
    /**
     * Only 0 and 1 have their own branches; every other value, including negatives, selects the
     * alternate block.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;
    public final LazyListState listState;

    public BottomSheetLauncher(CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, LazyListState lazyListState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.sheetState = modalBottomSheetState;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new block is built on each call, so quick repeated clicks start separate
                // coroutines acting on the same sheet and list state.
                HideSheetAndScrollToTop hideSheetAndScrollToTop = new HideSheetAndScrollToTop(this.sheetState, this.listState, null);
                CoroutineLauncher.launch(this.scope, null, null, hideSheetAndScrollToTop, 3);
                return Unit.INSTANCE;
            case 1:
                ScrollListAfterHideSheet scrollListAfterHideSheet = new ScrollListAfterHideSheet(this.sheetState, this.listState, null);
                CoroutineLauncher.launch(this.scope, null, null, scrollListAfterHideSheet, 3);
                return Unit.INSTANCE;
            default:
                HideSheetAndScrollToTopAlt hideSheetAndScrollToTopAlt = new HideSheetAndScrollToTopAlt(this.sheetState, this.listState, null);
                CoroutineLauncher.launch(this.scope, null, null, hideSheetAndScrollToTopAlt, 3);
                return Unit.INSTANCE;
        }
    }
}
