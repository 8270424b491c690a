/*
 * Turns several view-model signals into updates of an order-cancel list screen, picking the
 * behaviour by the int type given at construction and returning Unit.INSTANCE as a Kotlin
 * Function1. Types 1 and 2 toggle a loading indicator from a Boolean, types 0 and 3 show the empty
 * state whatever Boolean arrives, and any other type treats its argument as the list to display.
 * Every branch reaches views only through the fragment's FragmentTicketBinding, so it must run
 * while that binding exists.
 */
package com.syletro.ticket.cancel;

import android.widget.ProgressBar;

import com.syletro.ticket.databinding.FragmentTicketBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.util.ViewHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderCancelCallback implements Function1 {
    /**
     * Selects the branch in invoke; values other than 0 to 3 all take the list branch.
     */
    public final int type;
    public final OrderCancelFragment fragment;

    public OrderCancelCallback(OrderCancelFragment orderCancelFragment, int i) {
        this.type = i;
        this.fragment = orderCancelFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Boolean it = (Boolean) obj;
                this.fragment.showEmptyState();
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                OrderCancelFragment orderCancelFragment = this.fragment;
                if (booleanValue) {
                    // true shows and starts the shimmer placeholder; false sets visibility 8
                    // (View.GONE) and stops its animation.
                    ShimmerFrameLayout shimmer = ((FragmentTicketBinding) orderCancelFragment.getBinding()).shimmer;
                    ViewHelper.setVisibleOrInvisible(shimmer, true);
                    ((FragmentTicketBinding) orderCancelFragment.getBinding()).shimmer.startShimmer();
                } else {
                    ((FragmentTicketBinding) orderCancelFragment.getBinding()).shimmer.setVisibility(8);
                    ((FragmentTicketBinding) orderCancelFragment.getBinding()).shimmer.stopShimmer();
                }
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                OrderCancelFragment orderCancelFragment2 = this.fragment;
                if (booleanValue2) {
                    // Only the progress bar's visibility changes here; false hides it with 8
                    // (View.GONE).
                    ProgressBar progressBar = ((FragmentTicketBinding) orderCancelFragment2.getBinding()).progressBar;
                    ViewHelper.setVisibleOrInvisible(progressBar, true);
                } else {
                    ((FragmentTicketBinding) orderCancelFragment2.getBinding()).progressBar.setVisibility(8);
                }
                return Unit.INSTANCE;
            case 3:
                Boolean it2 = (Boolean) obj;
                this.fragment.showEmptyState();
                return Unit.INSTANCE;
            default:
                List it3 = (List) obj;
                OrderCancelFragment orderCancelFragment3 = this.fragment;
                // An empty list goes to showEmptyState instead of clearing the adapter; a
                // non-empty one shows switcher child 0 first.
                if (!it3.isEmpty()) {
                    ((FragmentTicketBinding) orderCancelFragment3.getBinding()).switcher.setDisplayedChild(0);
                    // The cast result is used without a null check, so rv must already hold an
                    // OrderCancelAdapter; notifyDataSetChanged then redraws every row from the new
                    // items.
                    OrderCancelAdapter orderCancelAdapter = (OrderCancelAdapter) ((FragmentTicketBinding) orderCancelFragment3.getBinding()).rv.getAdapter();
                    orderCancelAdapter.setItems(it3);
                    orderCancelAdapter.notifyDataSetChanged();
                } else {
                    orderCancelFragment3.showEmptyState();
                }
                return Unit.INSTANCE;
        }
    }
}
