/*
 * Expands a bottom sheet dialog fully once it is shown. Type 0 does this at once, while any other
 * type posts the same type-0 work to the current thread's handler with no delay, so it runs after
 * the current show callback returns.
 */
package com.syletro.event;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final int type;

    public BottomSheetShowListener(int i10) {
        this.type = i10;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
                // If the dialog has no view with the design_bottom_sheet id, nothing happens.
                if (findViewById != null) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                    BottomSheetBehavior.from(findViewById).setState(3);
                    return;
                }
                return;
            default:
                // The posted work still casts to BottomSheetDialog, so both types require that
                // dialog class.
                new Handler().postDelayed(() -> new BottomSheetShowListener(0).onShow(dialogInterface), 0L);
                return;
        }
    }
}
