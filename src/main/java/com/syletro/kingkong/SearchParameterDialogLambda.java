/*
 * Carries out two actions of the search parameter dialog, both reading the current choices through
 * getSelectedCategoryKeys, getSelectedCityKeys and getSortBy. Variant 0 applies the chosen
 * categories, cities and sort to the king kong page, resets its view model and reloads it, then
 * dismisses the dialog. It reaches the page through the owner field of configHelper, cast to
 * KingKongPageActivity. Any other variant recolours the reset text to show whether the choices
 * differ from the defaults.
 */
package com.syletro.kingkong;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.syletro.common.R;
import com.syletro.kingkong.databinding.ActivityKingKongBinding;
import com.syletro.kingkong.databinding.DialogKingkongFilterBinding;
import com.syletro.kingkong.model.KingKongSortBy;

import kotlinx.coroutines.Job;

import config.AppPreferences;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchParameterDialogLambda implements Function1 {
    // 0: apply the selected filter, otherwise refresh the reset button colour
    public final int variant;
    public final SearchParameterDialog dialog;

    public SearchParameterDialogLambda(SearchParameterDialog searchParameterDialog, int variant) {
        this.variant = variant;
        this.dialog = searchParameterDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean noFilterApplied = true;
        SearchParameterDialog this_bindingDialog = this.dialog;
        switch (this.variant) {
            case 0:
                // The dialog's categoryKeys and cityKeys are updated before the null check, so
                // they keep the new choice even when configHelper is null and nothing reaches the
                // page.
                this_bindingDialog.categoryKeys = this_bindingDialog.getSelectedCategoryKeys();
                ArrayList<String> selectedCityKeys = this_bindingDialog.getSelectedCityKeys();
                this_bindingDialog.cityKeys = selectedCityKeys;
                AppPreferences appPreferences = this_bindingDialog.configHelper;
                if (appPreferences != null) {
                    ArrayList<String> categoryKeys = this_bindingDialog.categoryKeys;
                    KingKongSortBy sortBy = this_bindingDialog.getSortBy();
                    // owner must be a KingKongPageActivity, or the cast throws ClassCastException.
                    KingKongPageActivity kingKongPageActivity = (KingKongPageActivity) appPreferences.owner;
                    kingKongPageActivity.getViewModel().setItems(categoryKeys);
                    kingKongPageActivity.getViewModel().setPendingItems(selectedCityKeys);
                    // Each sort value goes to its own setter: getSortBy to setFilterType,
                    // getSortType to setPageIndex and getPosition to setLastPage.
                    kingKongPageActivity.getViewModel().setFilterType(sortBy.getSortBy());
                    kingKongPageActivity.getViewModel().setPageIndex(sortBy.getSortType());
                    kingKongPageActivity.getViewModel().setLastPage(sortBy.getPosition());
                    // Any one of these counts as a filter: a category, a city, a sort type other
                    // than 1, or a sort-by that differs from the view model's getSortType. For
                    // example, no categories, no cities, sort type 1 and a matching sort-by keep
                    // ic_filter, while picking one city switches the icon to ic_filter_dot.
                    if (categoryKeys.size() > 0 || selectedCityKeys.size() > 0 || sortBy.getSortType() != 1 || sortBy.getSortBy() != kingKongPageActivity.getViewModel().getSortType()) {
                        noFilterApplied = false;
                    }
                    if (noFilterApplied) {
                        ((ActivityKingKongBinding) kingKongPageActivity.getBinding()).imgFilter.setImageResource(R.drawable.ic_filter);
                    } else {
                        ((ActivityKingKongBinding) kingKongPageActivity.getBinding()).imgFilter.setImageResource(R.drawable.ic_filter_dot);
                    }
                    // Drop the running load and the loaded results before reloading with the new filter
                    KingKongVM viewModel = kingKongPageActivity.getViewModel();
                    viewModel.setInitialized(false);
                    Job loadJob = viewModel.getLoadJob();
                    if (loadJob != null) {
                        // Cancelling with a null cause asks a load still running for the old
                        // choice to stop before the lists are reset and a new load begins.
                        loadJob.cancel(null);
                    }
                    viewModel.getFilters().clear();
                    viewModel.setHasMore(true);
                    viewModel.setLabel("");
                    // Runs last, so the new load starts with the items, pending items and filter
                    // type set above, an empty filters list, hasMore true and an empty label.
                    kingKongPageActivity.getViewModel().loadData(true);
                }
                // Reached on both paths, so the dialog closes even when configHelper is null.
                this_bindingDialog.dismiss();
                return Unit.INSTANCE;
            default:
                ArrayList<String> selectedCategoryKeys = this_bindingDialog.getSelectedCategoryKeys();
                ArrayList<String> currentCityKeys = this_bindingDialog.getSelectedCityKeys();
                // The grey #A2A2A2 is used when no category or city is picked, the sort type is 1
                // and the sort-by equals the dialog's defaultSortBy. Otherwise the text uses the
                // blue8 colour resolved against the dialog's activity.
                int color = (selectedCategoryKeys.isEmpty() && currentCityKeys.isEmpty() && this_bindingDialog.getSortBy().getSortType() == 1 && this_bindingDialog.getSortBy().getSortBy() == this_bindingDialog.defaultSortBy) ? Color.parseColor("#A2A2A2") : ContextCompat.getColor(this_bindingDialog.requireActivity(), R.color.blue8);
                DialogKingkongFilterBinding dialogKingkongFilterBinding = this_bindingDialog.getBinding();
                dialogKingkongFilterBinding.tvReset.setTextColor(color);
                return Unit.INSTANCE;
        }
    }
}
