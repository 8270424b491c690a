/*
 * Opens the organizer page for one followed organization: invoke builds an Intent for
 * OrganizerActivity carrying an OrgPageParams with that organization's id and the source tag
 * "FollowedOrg". It then starts the Intent through the given result launcher, so the outcome comes
 * back to that launcher's callback.
 */
package com.syletro.like.followedorg;

import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.syletro.organizer.orgpage.OrganizerActivity;

import app.follow.ui.FollowOrgVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import page.params.OrgPageParams;

public final class OpenOrganizerAction implements Function0<Unit> {
    public final ManagedActivityResultLauncher $launcher;
    public final FollowedOrgActivity activity;
    public final FollowOrgVo $org;

    public OpenOrganizerAction(ManagedActivityResultLauncher managedActivityResultLauncher, FollowedOrgActivity followedOrgActivity, FollowOrgVo followOrgVo) {
        this.$launcher = managedActivityResultLauncher;
        this.activity = followedOrgActivity;
        this.$org = followOrgVo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        openOrganizer();
        return Unit.INSTANCE;
    }

    public final void openOrganizer() {
        // The id comes from the organization captured at construction, so each instance always
        // opens that one organization.
        String orgId = this.$org.getId();
        Intent intent = new Intent(this.activity, OrganizerActivity.class);
        intent.putExtra("PARAMS", new OrgPageParams(orgId, "FollowedOrg", null, null, 12));
        this.$launcher.launch(intent);
    }
}
