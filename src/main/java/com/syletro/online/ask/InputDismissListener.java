/*
 * When its InputDialog is dismissed, toggles the soft keyboard through the InputMethodManager of
 * the dialog's activity. It then dismisses both the DialogInterface it was called for and the
 * InputDialog itself.
 */
package com.syletro.online.ask;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.syletro.online.InputDialog;

public final class InputDismissListener implements DialogInterface.OnDismissListener {
    public final InputDialog dialog;

    public InputDismissListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InputDialog inputDialog = this.dialog;
        Context context = inputDialog.getActivity();
        // If no activity is attached, the keyboard step is skipped, but both dismiss calls still
        // run.
        Object systemService = context != null ? context.getSystemService("input_method") : null;
        if (systemService != null) {
            ((InputMethodManager) systemService).toggleSoftInput(1, 0);
        }
        dialogInterface.dismiss();
        inputDialog.dismiss();
    }
}
