package com.syletro.kingkong.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding for dialog_kingkong_filter. It holds the views the filter callbacks toggle and
 * recolour.
 */
public final class DialogKingkongFilterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FlexboxLayout flexCategory;
    public final LinearLayout lyFilterOutSite;
    public final RelativeLayout lyFilter;
    public final LinearLayout lyMoreCity;
    public final RelativeLayout lySelectEvent;
    public final ConstraintLayout lyTop;
    public final LinearLayout lyTaiwanMainRegion;
    public final LinearLayout lyTaiwanOtherCity;
    /**
     * Binding of the included sort panel. Reach its views through this field, not through the
     * dialog root.
     */
    public final DialogFilterSortBinding sortBinding;
    /**
     * Its colour is updated by SearchParameterDialogLambda to show whether a reset would change
     * anything.
     */
    public final TextView tvReset;
    public final TextView tvSort;

    /**
     * The parameter order does not follow the field order. Several LinearLayout and RelativeLayout
     * parameters share a type, so a mismatch compiles.
     */
    public DialogKingkongFilterBinding(ConstraintLayout rootView, RelativeLayout lyFilter, FlexboxLayout flexCategory, RelativeLayout lySelectEvent, DialogFilterSortBinding sortBinding, LinearLayout lyTaiwanMainRegion, LinearLayout lyTaiwanOtherCity, ConstraintLayout lyTop, LinearLayout lyMoreCity, LinearLayout lyFilterOutSite, TextView tvReset, TextView tvSort) {
        this.rootView = rootView;
        this.lyFilter = lyFilter;
        this.flexCategory = flexCategory;
        this.lySelectEvent = lySelectEvent;
        this.sortBinding = sortBinding;
        this.lyTaiwanMainRegion = lyTaiwanMainRegion;
        this.lyTaiwanOtherCity = lyTaiwanOtherCity;
        this.lyTop = lyTop;
        this.lyMoreCity = lyMoreCity;
        this.lyFilterOutSite = lyFilterOutSite;
        this.tvReset = tvReset;
        this.tvSort = tvSort;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
