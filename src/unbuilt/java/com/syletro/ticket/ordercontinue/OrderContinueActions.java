/*
 * Implements a single Kotlin Function1 whose mode field picks one of several reactions on an
 * OrderContinueFragment: toggling the shimmer or progress bar, showing the empty view, merging a
 * pending-order page into the list, showing dialogs, or reloading. It reads and writes the
 * fragment's binding, its three order-group lists, the combined allOrders list and the two group
 * end indices. The mode 5 dialog wires its action button to a new instance with mode 7, which
 * lands in the default branch.
 */
package com.syletro.ticket.ordercontinue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syletro.android.accupass.userbrowser.UserBrowserActivity;
import com.syletro.common.dialog.OneActionDialog;
import com.syletro.core.model.PendingOrderData;
import com.syletro.core.model.PendingVerifiedOrderData;
import com.syletro.core.service.ResponseGetPendingOrderPage;
import com.syletro.strings.R;
import com.syletro.ticket.databinding.FragmentTicketBinding;
import com.google.android.material.snackbar.Snackbar;

import app.ui.util.ViewHelper;
import page.params.HomePageParams;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback shared by several observers of {@link OrderContinueFragment}; {@code mode} selects the action.
 */
public final class OrderContinueActions implements Function1 {
    /**
     * Fixed at construction; values 0 to 6 have their own branches and any other value runs the
     * default.
     */
    public final int mode;
    public final OrderContinueFragment fragment;

    public OrderContinueActions(OrderContinueFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // obj must be a non-null Boolean; unboxing null throws.
                if ((Boolean) obj) {
                    // True passes the shimmer to ViewHelper and starts its animation; false sets
                    // it GONE (8) and stops it.
                    ViewHelper.setVisibleOrInvisible(((FragmentTicketBinding) fragment.binding).shimmer, true);
                    ((FragmentTicketBinding) fragment.binding).shimmer.startShimmer();
                } else {
                    ((FragmentTicketBinding) fragment.binding).shimmer.setVisibility(8);
                    ((FragmentTicketBinding) fragment.binding).shimmer.stopShimmer();
                }
                return Unit.INSTANCE;

            case 1:
                // Same Boolean contract as mode 0, applied to the progress bar.
                if ((Boolean) obj) {
                    ViewHelper.setVisibleOrInvisible(((FragmentTicketBinding) fragment.binding).progressBar, true);
                } else {
                    ((FragmentTicketBinding) fragment.binding).progressBar.setVisibility(8);
                }
                return Unit.INSTANCE;

            case 2:
                fragment.showEmptyView();
                return Unit.INSTANCE;

            // obj is the loaded ResponseGetPendingOrderPage; each of its three lists may be null
            // and is then skipped.
            case 3: {
                ResponseGetPendingOrderPage page = (ResponseGetPendingOrderPage) obj;
                List<PendingOrderData> pendingPaymentOrderList = page.getPendingPaymentOrderList();
                ArrayList pendingPaymentOrders = fragment.pendingPaymentOrders;
                // The group lists are appended to and never cleared here, so each call adds to
                // what earlier calls collected.
                if (pendingPaymentOrderList != null) {
                    pendingPaymentOrders.addAll(pendingPaymentOrderList);
                }
                List<PendingOrderData> registrationUnfinishedOrderList = page.getRegistrationUnfinishedOrderList();
                ArrayList registrationUnfinishedOrders = fragment.registrationUnfinishedOrders;
                if (registrationUnfinishedOrderList != null) {
                    registrationUnfinishedOrders.addAll(registrationUnfinishedOrderList);
                }
                List<PendingVerifiedOrderData> pendingVerifiedOrderList = page.getPendingVerifiedOrderList();
                ArrayList pendingVerifiedOrders = fragment.pendingVerifiedOrders;
                if (pendingVerifiedOrderList != null) {
                    pendingVerifiedOrders.addAll(pendingVerifiedOrderList);
                }
                // Merge the three groups into the displayed list and remember where each group ends
                ArrayList allOrders = fragment.allOrders;
                // allOrders is rebuilt from scratch, so after this branch it holds payment, then
                // registration-unfinished, then verified orders in that order.
                allOrders.clear();
                allOrders.addAll(pendingPaymentOrders);
                if (allOrders.size() > 0) {
                    // pendingPaymentEnd is the exclusive end index of the payment group; both
                    // branches store allOrders.size(), which is 0 when the group is empty.
                    fragment.pendingPaymentEnd = allOrders.size();
                } else {
                    fragment.pendingPaymentEnd = 0;
                }
                allOrders.addAll(registrationUnfinishedOrders);
                if (allOrders.size() > 0) {
                    // registrationUnfinishedEnd is cumulative: with 2 payment, 3 registration and
                    // 1 verified order, pendingPaymentEnd is 2, this is 5, and allOrders holds 6.
                    fragment.registrationUnfinishedEnd = allOrders.size();
                } else {
                    fragment.registrationUnfinishedEnd = 0;
                }
                allOrders.addAll(pendingVerifiedOrders);
                RecyclerView.Adapter adapter = ((FragmentTicketBinding) fragment.binding).recyclerView.getAdapter();
                if (adapter != null) {
                    // The whole list was replaced, so the adapter is told everything changed.
                    adapter.notifyDataSetChanged();
                }
                if (!allOrders.isEmpty()) {
                    ((FragmentTicketBinding) fragment.binding).viewFlipper.setDisplayedChild(0);
                } else {
                    fragment.showEmptyView();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                // requireActivity throws if the fragment is not attached to an activity.
                Context context = fragment.requireActivity();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Bundle arguments = new Bundle();
                arguments.putString("title", context.getString(R.string.dialog_error_title));
                arguments.putString("description", context.getString(R.string.dialog_error_description));
                arguments.putString("action", context.getString(R.string.back_previous_step));
                OneActionDialog dialog = new OneActionDialog();
                dialog.setArguments(arguments);
                // The error dialog offers a close button besides its single action and is added to
                // the child fragment manager under the OneBtnDialog tag.
                dialog.showCloseButton = true;
                dialog.show(childFragmentManager, "OneBtnDialog");
                return Unit.INSTANCE;
            }

            case 5: {
                String title = fragment.getString(R.string.data_updating);
                String description = fragment.getString(R.string.do_not_repeat);
                String action = fragment.getString(R.string.understand);
                // The data-updating dialog turns its icon off through IS_SHOW_ICON false.
                Bundle bundle = com.syletro.common.utils.StringHelpers.bundleOfStrings("title", title, "description", description);
                bundle.putString("action", action);
                bundle.putBoolean("IS_SHOW_ICON", false);
                OneActionDialog dialog = new OneActionDialog();
                dialog.setArguments(bundle);
                // The action click runs mode 7, which falls to the default branch with this dialog
                // as obj.
                dialog.onActionClick = new OrderContinueActions(fragment, 7);
                dialog.show(fragment.getChildFragmentManager(), "OneBtnDialog");
                return Unit.INSTANCE;
            }

            case 6:
                fragment.reload();
                return Unit.INSTANCE;

            // Reached from the mode 5 dialog; obj must be the OneActionDialog to dismiss,
            // otherwise the cast fails.
            default: {
                ((OneActionDialog) obj).dismiss();
                fragment.reload();
                Context activity = fragment.getActivity();
                // getActivity is null when the fragment is detached; navigation is then skipped
                // but the reload and Snackbar still run.
                if (activity != null) {
                    Intent intent = new Intent(activity, UserBrowserActivity.class);
                    intent.putExtra("PARAMS",
                            new HomePageParams(null, null, null, "PAGE_TICKET_CANCEL", null, null, null, null, null,
                                    false, 1015));
                    activity.startActivity(intent);
                }
                // Duration -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(((FragmentTicketBinding) fragment.binding).rootLayout,
                        fragment.getString(R.string.data_updated), -1).show();
                return Unit.INSTANCE;
            }
        }
    }
}
