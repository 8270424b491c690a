package com.syletro.like.followedorg;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

/**
 * $kind 0 sends the follow state held in $state; any other kind refreshes. So $state holds a Pair
 * in one case and a Boolean in the other.
 */
public final class FollowedOrgStateAction implements Function0<Unit> {
    public final int $kind;
    public final FollowedOrgActivity activity;
    public final MutableState $state;

    public FollowedOrgStateAction(FollowedOrgActivity followedOrgActivity, MutableState mutableState, int i) {
        this.$kind = i;
        this.activity = followedOrgActivity;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.$kind) {
            case 0:
                updateFollow();
                return Unit.INSTANCE;
            default:
                refresh();
                return Unit.INSTANCE;
        }
    }

    public final void updateFollow() {
        // Here $state must hold a Pair of String and Boolean (the id and its current follow
        // status), or the casts throw; the opposite status is sent.
        this.activity.getViewModel().updateFollow((String) ((Pair) this.$state.getValue()).getFirst(), !(Boolean) ((Pair) this.$state.getValue()).getSecond());
    }

    // Cancels any running load, resets paging state and reloads from the first page
    public final void refresh() {
        this.$state.setValue(Boolean.TRUE);
        FollowedVM vm = this.activity.getViewModel();
        Job loadJob = vm.getLoadJob();
        // Cancel first so a stale page load cannot finish after the reset.
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        vm.setInitialized(false);
        vm.setFirstPage(true);
        // Paging restarts at page 1, and hasMore stays false until the reload sets it again.
        vm.setPage(1);
        vm.setHasMore(false);
        this.activity.getViewModel().loadFollowedOrgs(true);
    }
}
