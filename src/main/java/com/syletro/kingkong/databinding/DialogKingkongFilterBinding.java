/*
 * Binds the dialog_kingkong_filter layout: a ConstraintLayout root with category, region, city,
 * sort, reset, back and send views. Two of its fields are nested DialogFilterSortBinding objects
 * built by that class's own bind. inflate creates the layout and passes it to bind, which looks up
 * each child in a fixed order and throws for the first ID it cannot find.
 * FilterDialogBindingLambda drives sortBinding, lyTaiwanMainRegion and lyFilterOutSite.
 * SearchParameterDialogLambda recolours tvReset.
 */
package com.syletro.kingkong.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class DialogKingkongFilterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FlexboxLayout flexCategory;
    public final LinearLayout lyFilterOutSite;
    public final DialogFilterSortBinding lyFilter;
    public final LinearLayout lyMoreCity;
    public final RelativeLayout lySelectEvent;
    public final ConstraintLayout lyTop;
    public final LinearLayout lyTaiwanMainRegion;
    public final LinearLayout lyTaiwanOtherCity;
    public final DialogFilterSortBinding sortBinding;
    public final TextView tvReset;
    public final TextView tvSort;
    public final RelativeLayout btnBack;
    public final TextView tvSelectEventName;
    public final RelativeLayout lyBtnSend;
    public final LinearLayout lyOtherRegion;

    /**
     * Parameter order follows bind's lookup order, not the field order: lyFilter, flexCategory,
     * lySelectEvent, sortBinding, the two Taiwan layouts, lyTop, lyMoreCity, lyFilterOutSite,
     * tvReset, tvSort, btnBack, tvSelectEventName, lyBtnSend, lyOtherRegion.
     */
    public DialogKingkongFilterBinding(ConstraintLayout rootView, DialogFilterSortBinding lyFilter, FlexboxLayout flexCategory, RelativeLayout lySelectEvent, DialogFilterSortBinding sortBinding, LinearLayout lyTaiwanMainRegion, LinearLayout lyTaiwanOtherCity, ConstraintLayout lyTop, LinearLayout lyMoreCity, LinearLayout lyFilterOutSite, TextView tvReset, TextView tvSort, RelativeLayout btnBack, TextView tvSelectEventName, RelativeLayout lyBtnSend, LinearLayout lyOtherRegion) {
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
        this.btnBack = btnBack;
        this.tvSelectEventName = tvSelectEventName;
        this.lyBtnSend = lyBtnSend;
        this.lyOtherRegion = lyOtherRegion;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogKingkongFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKingkongFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params. Attachment happens afterwards and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_kingkong_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogKingkongFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Fetched as a plain View because the field holds a nested binding rather than the
            // view itself.
            id = R.id.lyFilter;
            View v0View = ViewBindings.findChildViewById(rootView, id);
            if (v0View == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A lyFilter view lacking divider
            // or rvSort throws from DialogFilterSortBinding with that child's ID, even if later
            // IDs here are also missing.
            DialogFilterSortBinding v0 = DialogFilterSortBinding.bind(v0View);

            id = R.id.flexCategory;
            // FlexboxLayout comes from the Google flexbox library, so the view at this ID must be
            // of that type or the assignment throws ClassCastException.
            FlexboxLayout v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.lySelectEvent;
            RelativeLayout v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.lyFilter;
            View v3View = ViewBindings.findChildViewById(rootView, id);
            if (v3View == null) {
                break missingId;
            }
            // sortBinding is built from this lookup. FilterDialogBindingLambda shows and hides
            // sortBinding.rootView and puts a click listener on sortBinding.divider.
            DialogFilterSortBinding v3 = DialogFilterSortBinding.bind(v3View);

            id = R.id.lyTaiwanMainRegion;
            LinearLayout v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            id = R.id.lyTaiwanOtherCity;
            LinearLayout v5 = ViewBindings.findChildViewById(rootView, id);
            if (v5 == null) {
                break missingId;
            }

            id = R.id.lyTop;
            ConstraintLayout v6 = ViewBindings.findChildViewById(rootView, id);
            if (v6 == null) {
                break missingId;
            }

            id = R.id.lyMoreCity;
            LinearLayout v7 = ViewBindings.findChildViewById(rootView, id);
            if (v7 == null) {
                break missingId;
            }

            id = R.id.lyFilterOutSite;
            LinearLayout v8 = ViewBindings.findChildViewById(rootView, id);
            if (v8 == null) {
                break missingId;
            }

            id = R.id.tvReset;
            TextView v9 = ViewBindings.findChildViewById(rootView, id);
            if (v9 == null) {
                break missingId;
            }

            id = R.id.tvSort;
            TextView v10 = ViewBindings.findChildViewById(rootView, id);
            if (v10 == null) {
                break missingId;
            }

            id = R.id.btnBack;
            RelativeLayout v11 = ViewBindings.findChildViewById(rootView, id);
            if (v11 == null) {
                break missingId;
            }

            id = R.id.tvSelectEventName;
            TextView v12 = ViewBindings.findChildViewById(rootView, id);
            if (v12 == null) {
                break missingId;
            }

            id = R.id.lyBtnSend;
            RelativeLayout v13 = ViewBindings.findChildViewById(rootView, id);
            if (v13 == null) {
                break missingId;
            }

            id = R.id.lyOtherRegion;
            LinearLayout v14 = ViewBindings.findChildViewById(rootView, id);
            if (v14 == null) {
                break missingId;
            }

            // The dialog root must be a ConstraintLayout for this cast. Every lookup and both
            // nested binds have succeeded by this point.
            return new DialogKingkongFilterBinding((ConstraintLayout) rootView, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14);
        }
        // id names whichever lookup in this method failed. A failure inside a nested bind throws
        // from that bind instead and never reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
