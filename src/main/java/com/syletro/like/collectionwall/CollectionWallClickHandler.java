/*
 * A no-argument callback for a CollectionWallFragment with three actions chosen by the variant. 0
 * opens LoginActivity, 1 refreshes the wall through its view model, and any other value opens
 * FollowedOrgActivity. CollectionWallAction and CollectionWallItemContent hold an instance of this
 * class and run it when the banner is clicked.
 */
package com.syletro.like.collectionwall;

import android.content.Context;
import android.content.Intent;

import com.syletro.like.followedorg.FollowedOrgActivity;
import com.syletro.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.util.ContextUtils;

public final class CollectionWallClickHandler implements Function0<Unit> {
    public final CollectionWallFragment fragment;
    public final int variant;

    public CollectionWallClickHandler(CollectionWallFragment collectionWallFragment, int i) {
        this.variant = i;
        this.fragment = collectionWallFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                Context ctx = this.fragment.getContext();
                if (ctx != null) {
                    ctx.startActivity(new Intent(ctx, (Class<?>) LoginActivity.class));
                }
                return Unit.INSTANCE;
            case 1:
                CollectionWallVM vm = this.fragment.getViewModel();
                // Two separate checks on the view model must both hold: the public isInitialized
                // field is true and getInitialized() is false. After that the network must also be
                // reachable, or nothing happens.
                if (vm.isInitialized && !vm.getInitialized()) {
                    CollectionWallFragment collectionWallFragment = this.fragment;
                    if (ContextUtils.isNetworkAvailable(collectionWallFragment.requireContext())) {
                        collectionWallFragment.getViewModel().refresh();
                    }
                }
                return Unit.INSTANCE;
            default:
                // requireActivity() throws if the fragment is not attached to an activity, so this
                // variant needs an attached fragment.
                Context context = this.fragment.requireActivity();
                Intent intent = new Intent(context, FollowedOrgActivity.class);
                intent.putExtra("From", "FavoriteOrganizer");
                context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
