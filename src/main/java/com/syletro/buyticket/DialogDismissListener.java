/*
 * Dialog button handler that runs an optional Kotlin callback and then dismisses the dialog. Only
 * the two-argument constructor stores a callback; the one-argument one leaves it null. Types 0 to
 * 4 skip the dismiss when the dialog is null; every other type calls dismiss directly.
 */
package com.syletro.buyticket;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;
    private final Function0 listener;

    public DialogDismissListener(int type) {
        this.type = type;
        this.listener = null;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The callback runs before the dismiss in every branch.
        if (this.listener != null) {
            this.listener.invoke();
        }
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            case 5:
                Unit unit = Unit.INSTANCE;
                dialogInterface.dismiss();
                return;
            default:
                Unit unit2 = Unit.INSTANCE;
                dialogInterface.dismiss();
                return;
        }
    }

    public DialogDismissListener(Function0 listener, int i) {
        this.type = i;
        this.listener = listener;
    }
}
