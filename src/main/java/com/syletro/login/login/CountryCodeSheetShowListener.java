/*
 * Runs when the country code dialog appears. It finds the sheet container by the material
 * design_bottom_sheet id, expands it, and sets its peek height to the sheet fragment's current
 * view height.
 */
package com.syletro.login.login;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Expands the country code sheet and sets its peek height to the sheet's own view height. */
public final class CountryCodeSheetShowListener implements DialogInterface.OnShowListener {
    public final CountryCodeBottomSheet sheet;

    public CountryCodeSheetShowListener(CountryCodeBottomSheet countryCodeBottomSheet) {
        sheet = countryCodeBottomSheet;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        View bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        // If the dialog has no such container, nothing is changed.
        if (bottomSheet != null) {
            BottomSheetBehavior<View> from = BottomSheetBehavior.from(bottomSheet);
            // 3 is BottomSheetBehavior.STATE_EXPANDED.
            from.setState(3);
            from = BottomSheetBehavior.from(bottomSheet);
            // requireView throws IllegalStateException if the fragment has no view at this point.
            from.setPeekHeight(sheet.requireView().getHeight());
        }
    }
}
