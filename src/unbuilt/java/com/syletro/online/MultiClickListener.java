/*
 * One click listener class serves six separate screens: the kind selects the branch, and the
 * target and payload are cast to the types that branch expects. A kind paired with the wrong
 * objects fails with ClassCastException only when the view is clicked. The branches open a link
 * from LinkCheckDialog, reveal YouTube player controls, forward a Snackbar click, apply a filter
 * unit, forward a banner item click, and toggle the IVS player's controls overlay.
 */
package com.syletro.online;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.event.filter.FilterUnit;
import app.layout2.PlayerControlsImpl;
import app.ui.util.ContextUtils;
import app.ui.util.ViewHelper;

import com.syletro.online.databinding.ActivityYoutubePlayerBinding;
import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.google.android.material.snackbar.Snackbar;
import com.search.search.filter.FilterFragment;
import com.youth.banner.adapter.BannerAdapter;

import coroutine.CoroutineLauncher;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                LinkCheckDialog linkCheckDialog = (LinkCheckDialog) target;
                String url = (String) payload;
                Context context = linkCheckDialog.getContext();
                // Without a context the link is not opened, but the dialog is still dismissed.
                if (context != null) {
                    ContextUtils.openUri(context, url);
                }
                linkCheckDialog.dismiss();
                break;
            case 1:
                ActivityYoutubePlayerBinding binding = (ActivityYoutubePlayerBinding) target;
                binding.tapHint.setVisibility(View.GONE);
                // The tap hint hides on every tap, but the controls are shown and a
                // DelayedHideCoroutine launched only when they are not already visible, so
                // repeated taps while shown start no extra hide jobs.
                if (binding.playerControls.getVisibility() != View.VISIBLE) {
                    ViewHelper.setVisibleOrInvisible(binding.playerControls, true);
                    YoutubeActivity activity = (YoutubeActivity) payload;
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new DelayedHideCoroutine(binding, null), 3);
                }
                break;
            case 2:
                Snackbar snackbar = (Snackbar) target;
                Snackbar.a(snackbar, (View.OnClickListener) payload, view);
                break;
            case 3:
                FilterFragment filterFragment = (FilterFragment) target;
                FilterUnit filterParams = (FilterUnit) payload;
                // The custom date input is hidden and the unit selected before applyFilter runs,
                // so the filter is applied with the new selection.
                filterFragment.setCustomDateVisible(false);
                filterFragment.getViewModel().getFilterSelection().select(filterParams);
                filterFragment.getViewModel().applyFilter();
                break;
            case 4:
                BannerAdapter bannerAdapter = (BannerAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                BannerAdapter.b(bannerAdapter, holder, view);
                break;
            default:
                IVSPlayerActivity playerActivity = (IVSPlayerActivity) target;
                int visibility = playerActivity.getBinding().controlsOverlay.getVisibility();
                PlayerControlsImpl playerControls = (PlayerControlsImpl) payload;
                // Only VISIBLE and GONE are handled, so a click while the overlay is INVISIBLE
                // does nothing.
                switch (visibility) {
                    case View.VISIBLE:
                        playerControls.viewModel.controlsVisible.setValue(false);
                        break;
                    case View.GONE:
                        // Show the controls and schedule hiding them again
                        playerControls.viewModel.controlsVisible.setValue(true);
                        // Removing the pending hideTask before reposting restarts the 2000 ms
                        // countdown: two taps 1500 ms apart hide the controls 2000 ms after the
                        // second tap, not 500 ms after it.
                        playerActivity.handler.removeCallbacks(playerActivity.hideTask);
                        playerActivity.handler.postDelayed(playerActivity.hideTask, 2000);
                        break;
                }
                break;
        }
    }

}
