/*
 * Performs one of three visibility changes on a king kong filter dialog binding, chosen by the
 * variant fixed at construction. The argument is ignored and Unit is returned. Variant 0 shows the
 * sort panel and makes its divider run a new instance with variant 2, which hides the panel again.
 * Variant 1 hides lyTaiwanMainRegion and shows lyFilterOutSite.
 */
package com.syletro.kingkong;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syletro.kingkong.databinding.DialogKingkongFilterBinding;

import app.ui.util.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterDialogBindingLambda implements Function1 {
    // Selects which of the filter dialog's click handlers this instance runs
    public final int variant;
    public final DialogKingkongFilterBinding binding;

    public FilterDialogBindingLambda(DialogKingkongFilterBinding dialogKingkongFilterBinding, int variant) {
        this.variant = variant;
        this.binding = dialogKingkongFilterBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogKingkongFilterBinding this_bindingDialog = this.binding;
        switch (this.variant) {
            case 0:
                // Show the sort panel; tapping its divider hides it again
                ConstraintLayout root = this_bindingDialog.sortBinding.rootView;
                ViewHelper.setVisibleOrInvisible(root, true);
                View divider = this_bindingDialog.sortBinding.divider;
                // Variant 2 has no case of its own and reaches the default branch. Any variant
                // other than 0 or 1 likewise hides the panel.
                ViewHelper.setDebouncedClickListener(divider, new FilterDialogBindingLambda(this_bindingDialog, 2));
                return Unit.INSTANCE;
            case 1:
                LinearLayout lyTaiwanMainRegion = this_bindingDialog.lyTaiwanMainRegion;
                // 8 is View.GONE, so the main region list also gives up its layout space.
                // lyFilterOutSite is made visible through setVisibleOrInvisible.
                lyTaiwanMainRegion.setVisibility(8);
                LinearLayout lyFilterOutSite = this_bindingDialog.lyFilterOutSite;
                ViewHelper.setVisibleOrInvisible(lyFilterOutSite, true);
                return Unit.INSTANCE;
            default:
                ConstraintLayout root2 = this_bindingDialog.sortBinding.rootView;
                // GONE rather than invisible, so the collapsed panel takes no room until variant 0
                // shows it again.
                root2.setVisibility(8);
                return Unit.INSTANCE;
        }
    }
}
