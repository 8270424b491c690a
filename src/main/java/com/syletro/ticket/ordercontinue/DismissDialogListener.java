/*
 * Click listener that dismisses the clicked dialog whatever button was pressed, skipping a null
 * dialog.
 */
package com.syletro.ticket.ordercontinue;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
