/*
 * Serves as one callback for several fragment events, with the mode set at construction deciding
 * how invoke treats its untyped argument. Modes 1 and 2 read the fragment's view binding, so they
 * must run while that binding is set. The argument must be a List for mode 1 and the default case,
 * and a Boolean for mode 2.
 */
package com.syletro.notification;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.util.ViewHelper;

import com.syletro.buyticket.DialogDismissListener;
import com.syletro.event.EventDialogClickListener;
import com.syletro.notification.databinding.FragmentNotificationBinding;
import com.syletro.strings.R$string;

import coroutine.CoroutineLauncher;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Handles fragment-level actions and UI updates.
 *
 * mode 0: click (show the notification-unavailable dialog)
 * mode 1: data observer (update recycler or switch view when empty)
 * mode 2: loading observer (show/hide shimmer)
 * other modes: list observer (launch a coroutine with the list)
 */
public final class NotificationFragmentHandler implements Function1<Object, Unit> {

    public final int mode;
    public final NotificationFragment fragment;

    public NotificationFragmentHandler(NotificationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object obj) {
        switch (mode) {
            case 0:
                showDialog();
                break;
            case 1:
                List list = (List) obj;
                // An empty list only advances the view switcher and leaves the adapter's current
                // items unchanged.
                if (list.isEmpty()) {
                    ((FragmentNotificationBinding) fragment.binding).viewSwitcher.showNext();
                } else {
                    NotificationAdapter adapter = (NotificationAdapter)
                            ((FragmentNotificationBinding) fragment.binding).recyclerView.getAdapter();
                    // A new mutable copy is submitted, so the adapter never holds the observed
                    // list instance itself.
                    adapter.submitList(CollectionsKt.toMutableList(list));
                }
                break;
            case 2:
                Boolean isLoading = (Boolean) obj;
                FragmentNotificationBinding binding = (FragmentNotificationBinding) fragment.binding;
                // Unboxing means a null loading value throws. Showing uses the helper, while
                // hiding uses GONE, so the hidden shimmer also gives up its layout space.
                if (isLoading) {
                    ViewHelper.setVisibleOrInvisible(binding.shimmerLayout, true);
                    binding.shimmerLayout.startShimmer();
                } else {
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                }
                break;
            default:
                List notices = (List) obj;
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // the fragment is destroyed. The list is passed to the coroutine object as it is.
                CoroutineLauncher.launch(
                        LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                        new DelayedRefreshCoroutine(fragment, notices, null),
                        3);
                break;
        }
        return Unit.INSTANCE;
    }

    private void showDialog() {
        Fragment f = fragment;
        Dialog dialog = new AlertDialog.Builder(f.requireContext())
                .setTitle(R$string.unavailable)
                .setMessage(f.getString(R$string.notification_is_unavailable))
                .setPositiveButton(R$string.enable_now,
                        new EventDialogClickListener(f, 1))
                .setNegativeButton(R$string.no_thanks,
                        new DialogDismissListener(2))
                .setCancelable(false)
                .create();
        // This is set on the built dialog after create. On Android, turning on touch-outside
        // cancelling also makes a Dialog cancelable again, which overrides setCancelable(false)
        // from the builder.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
