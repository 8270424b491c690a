/*
 * Packs two no-argument callbacks for the followed-organizations activity into one Function0,
 * chosen by $kind: kind 0 asks the activity's view model for more organizations, and any other
 * kind runs the activity's back handling. Each call returns Unit.
 */
package com.syletro.like.followedorg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.util.ContextUtils;

public final class FollowedOrgAction implements Function0<Unit> {
    public final int $kind;
    public final FollowedOrgActivity activity;

    public FollowedOrgAction(FollowedOrgActivity followedOrgActivity, int i) {
        this.$kind = i;
        this.activity = followedOrgActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.$kind) {
            case 0:
                loadMore();
                return Unit.INSTANCE;
            default:
                goBack();
                return Unit.INSTANCE;
        }
    }

    // Loads the next page only when more items exist and the network is available
    public final void loadMore() {
        FollowedOrgActivity followedOrgActivity = this.activity;
        FollowedOrgActivity followedOrgActivity2 = followedOrgActivity;
        // Here false is passed, while the refresh in FollowedOrgStateAction passes true after
        // setting page back to 1; when either check fails, nothing is requested.
        if (followedOrgActivity.getViewModel().getHasMore() && ContextUtils.isNetworkAvailable(followedOrgActivity2)) {
            this.activity.getViewModel().loadFollowedOrgs(false);
        }
    }

    public final void goBack() {
        this.activity.onBackPressed();
    }
}
