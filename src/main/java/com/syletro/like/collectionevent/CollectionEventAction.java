/*
 * A no-argument callback for a CollectionEventFragment whose action depends on the variant fixed
 * at construction. Variant 0 opens LoginActivity, and any other value may ask the fragment's view
 * model to load events. One class therefore serves as several separate callbacks.
 */
package com.syletro.like.collectionevent;

import android.content.Context;
import android.content.Intent;

import com.syletro.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.util.ContextUtils;

public final class CollectionEventAction implements Function0<Unit> {
    public final CollectionEventFragment fragment;
    public final int variant;

    public CollectionEventAction(CollectionEventFragment collectionEventFragment, int i) {
        this.variant = i;
        this.fragment = collectionEventFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                Context ctx = this.fragment.getContext();
                // getContext() is null when the fragment is not attached, and then nothing is
                // started.
                if (ctx != null) {
                    ctx.startActivity(new Intent(ctx, (Class<?>) LoginActivity.class));
                }
                return Unit.INSTANCE;
            default:
                // Example: with getInitialized() false, 3 events and a current page of 5, the
                // check passes and a load is tried. With 5 events it is skipped.
                CollectionEventVM vm = this.fragment.getViewModel();
                // Load more only when idle, not everything is loaded and the network is up
                if (!vm.getInitialized() && vm.getEvents().size() < vm.getCurrentPage()) {
                    CollectionEventFragment collectionEventFragment = this.fragment;
                    // requireContext() throws if the fragment is detached, unlike the
                    // null-tolerant getContext() in variant 0.
                    if (ContextUtils.isNetworkAvailable(collectionEventFragment.requireContext())) {
                        collectionEventFragment.getViewModel().loadEvents();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
